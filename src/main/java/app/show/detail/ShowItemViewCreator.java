/*
 * Builds a flat-styled item view for a row of ShowDetailView through its material button factory.
 * The index selects one of three switch cases, which all run the same steps: get a prefetch
 * factory from the owner view, create the view with the provider's context, cast it, set flat
 * style, then run the provider's action on it.
 */
package app.show.detail;

import android.view.View;

import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

public final class ShowItemViewCreator extends Lambda<ItemView> implements Function0<ItemView> {

    /**
     * 0, 1 and 2 are used, for TV networks, creators and production companies; any other value
     * throws.
     */
    public final int viewIndex;

    /**
     * Held as Object and cast to ShowDetailView in every case, so passing any other type fails
     * with a ClassCastException.
     */
    public final Object owner;
    public ShowItemViewCreator(final int viewIndex, final Object owner) {
        super(0);
        this.viewIndex = viewIndex;
        this.owner = owner;
    }

    @Override
    public ItemView invoke() {
        switch (viewIndex) {
            case 0: {
                PrefetchViewFactory prefetch = ViewFactories.materialButton(ViewFactoryKt.fromView((ShowDetailView) owner));
                ViewFactoryProvider provider = prefetch.viewCreator;
                View view = (View) prefetch.creator.invoke(provider.context);
                ItemView itemView = (ItemView) view;
                // Flat style is set before the provider's action runs on the new view.
                ItemView.setFlatStyle$default(itemView, false, 1, null);
                provider.action.invoke(view);
                return itemView;
            }
            case 1: {
                PrefetchViewFactory prefetch = ViewFactories.materialButton(ViewFactoryKt.fromView((ShowDetailView) owner));
                ViewFactoryProvider provider = prefetch.viewCreator;
                View view = (View) prefetch.creator.invoke(provider.context);
                ItemView itemView = (ItemView) view;
                ItemView.setFlatStyle$default(itemView, false, 1, null);
                provider.action.invoke(view);
                return itemView;
            }
            case 2: {
                PrefetchViewFactory prefetch = ViewFactories.materialButton(ViewFactoryKt.fromView((ShowDetailView) owner));
                ViewFactoryProvider provider = prefetch.viewCreator;
                View view = (View) prefetch.creator.invoke(provider.context);
                ItemView itemView = (ItemView) view;
                ItemView.setFlatStyle$default(itemView, false, 1, null);
                provider.action.invoke(view);
                return itemView;
            }

            default: throw null;
        }
    }
}
