package ui.view.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewFactoryKt {

    /**
     * Returns a [ViewFactoryProvider] for the view's context: new views will not be added to a parent layout.
     */
    public static final ViewFactoryProvider fromView(View fromView) {
        // Only the context is used; the view never becomes the parent of new views.
        Context context = fromView.getContext();
        return fromContext(context);
    }

    // Key under which the provider is cached in the parent layout's view data
    public static final Object cacheKey = new Object();

    /**
     * Returns the [ViewFactoryProvider] cached on the parent layout, creating it on first use.
     * Its action adds the new view to the parent layout.
     */
    public static final ViewFactoryProvider add(final ViewGroup viewGroup) {
        // Locking on the layout keeps two threads from each creating and storing a provider for
        // it.
        synchronized (viewGroup) {
            Map<Object, Object> viewData = ViewUtils.getTagMap(viewGroup);
            Object value = viewData.get(cacheKey);
            if (value == null) {
                Object answer = new ViewFactoryProvider(viewGroup.getContext(), new Function1<View, Unit>() {

                    @Override
                    public Unit invoke(View it) {
                        viewGroup.addView(it);
                        return Unit.INSTANCE;
                    }
                });
                // Later calls for this layout return this same provider, whose action holds a
                // reference to the layout.
                viewData.put(cacheKey, answer);
                return (ViewFactoryProvider) answer;
            } else {
                return (ViewFactoryProvider) value;
            }
        }
    }

    /** The same cached provider as {@link #add}: new views are added to the layout. */
    public static final ViewFactoryProvider getOrCreateFactory(ViewGroup viewGroup) {
        return add(viewGroup);
    }

    /**
     * Returns a [ViewFactoryProvider] for the parent layout's context whose action adds the new view
     * to the parent layout with the given [layoutParams].
     */
    public static final <LP extends ViewGroup.LayoutParams> ViewFactoryProvider addWithLayoutParams(final ViewGroup viewGroup, final LP layoutParams) {
        Context context = viewGroup.getContext();
        // Not cached, unlike add, because the layout params can differ from call to call.
        return new ViewFactoryProvider(context, new Function1<View, Unit>() {

            @Override
            public Unit invoke(View it) {
                viewGroup.addView(it, layoutParams);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns a [ViewFactoryProvider] for the context with a [NoOpViewAction]: new views will not be added to a parent layout.
     */
    public static final ViewFactoryProvider fromContext(Context context) {
        // One shared no-op instance serves every provider made this way.
        return new ViewFactoryProvider(context, NoOpViewAction.INSTANCE);
    }
}
