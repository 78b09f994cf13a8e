/*
 * Builds an ItemView for a movie detail screen as a zero-argument function. The stored object is
 * cast to MovieDetailView and passed to ViewFactories.materialButton to get a PrefetchViewFactory.
 * invoke then creates the view with the factory's creator and context, sets compact to false, and
 * runs the factory's action on it. Ids 0 and 1 take the same steps.
 */
package unnamed;

import android.view.View;

import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;
import app.movie.detail.MovieDetailView;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickableViewLambda extends Lambda<ItemView> implements Function0<ItemView> {
    /**
     * Chooses the branch in invoke. Only 0 and 1 are handled; any other value makes invoke throw
     * NullPointerException.
     */
    public final int variant;
    /**
     * Held as Object and cast to MovieDetailView inside invoke, so a wrong type fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object movieDetailView;

    public ClickableViewLambda(int id, Object movieDetailView) {
        super(0);
        this.variant = id;
        this.movieDetailView = movieDetailView;
    }

    @Override
    public final ItemView invoke() {
        switch (this.variant) {
            case 0:
                PrefetchViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromView((MovieDetailView) this.movieDetailView));
                // The creator returns a plain View, and the casts below need it to be an ItemView.
                View prefetchedV = (View) factory.creator.invoke(factory.viewCreator.context);
                View t = prefetchedV;
                // compact is set on the view itself, before the factory action runs
                ((ItemView) prefetchedV).compact = false;
                factory.viewCreator.action.invoke(t);
                return (ItemView) t;
            case 1:
                PrefetchViewFactory factory2 = ViewFactories.materialButton(ViewFactoryKt.fromView((MovieDetailView) this.movieDetailView));
                View prefetchedV2 = (View) factory2.creator.invoke(factory2.viewCreator.context);
                View t2 = prefetchedV2;
                ((ItemView) prefetchedV2).compact = false;
                factory2.viewCreator.action.invoke(t2);
                return (ItemView) t2;
            default:
                throw null;
        }
    }
}
