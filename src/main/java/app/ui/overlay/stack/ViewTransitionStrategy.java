package app.ui.overlay.stack;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import ui.transition.holder.ViewInfoHolder;

import java.util.Map;
import java.util.Set;

/**
 * A strategy that maps transition values and creates the views for a transition.
 *
 * @param <V> The type of {@link ViewInfoHolder} to operate on.
 * @param <C> The type of the container view.
 * @param <S> The type of the scene to operate on.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class ViewTransitionStrategy<V extends ViewInfoHolder, C extends View, S> {

    public abstract Map<ViewInfoHolder, V> mapTransitionValues(S scene, C commonAncestor, Set<ViewInfoHolder> changedViews, boolean reverse);

    public abstract View createTransitionView(S scene, V transitionValues, boolean start);

    /**
     * Returns null unless a subclass overrides it. Subclasses that need a particular overlay group
     * must override this.
     */
    public ViewGroup getOverlayGroup(S scene, C commonAncestor) {
        return null;
    }
}
