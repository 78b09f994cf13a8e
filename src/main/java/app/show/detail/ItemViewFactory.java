/*
 * Zero-argument factory that builds one genre chip. It takes the material button recipe scoped to
 * the owning show view, creates the view, gives it a flat style and returns it; ShowDetailsView
 * passes it to the genre RecyclingViewBinder as its way to make item views.
 */
package app.show.detail;

import android.view.View;

import app.ui.card2.ItemView;
import app.ui.binding.ViewFactories;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemViewFactory extends Lambda<ItemView> implements Function0<ItemView> {
    /**
     * Held so that the recipe's scope, and with it the context, come from the show view the chips
     * live in.
     */
    public final ShowDetailsView showView;

    public ItemViewFactory(ShowDetailsView showDetailsView) {
        super(0);
        this.showView = showDetailsView;
    }

    @Override
    public ItemView invoke() {
        ViewFactory<ItemView> recipe = ViewFactories.materialButton(ViewFactoryKt.fromView(this.showView));
        ViewFactoryProvider scope = recipe.viewCreator;
        // Creates the view in the scope's context, sets it up, then hands it back to the scope
        View view = (View) recipe.creator.invoke(scope.context);
        // The recipe's creator must produce an ItemView, or this cast throws ClassCastException.
        ItemView itemView = (ItemView) view;
        ItemView.setFlatStyle$default(itemView, false, 1, null);
        scope.action.invoke(view);
        return itemView;
    }
}
