package app.movie.detail;

import android.view.View;

import app.core.flow.android.factory.ViewCreator;
import ui.view.factory.ViewFactory;
import app.core.flow.android.factory.ViewScope;
import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a rating list ItemView parented on the card view. configure runs before the scope's
 * onCreated callback sees the view.
 */
public final class RatingListProvider extends Lambda<ItemView> implements Function0<ItemView> {
    public final MovieCardView cardView;

    public RatingListProvider(MovieCardView movieCardView) {
        super(0);
        this.cardView = movieCardView;
    }

    @Override
    public ItemView invoke() {
        ViewCreator creator = ViewFactories.itemView(ViewFactory.fromView(this.cardView));
        ViewScope scope = creator.scope;
        View view = (View) creator.create.invoke(scope.context);
        ItemView itemView = (ItemView) view;
        ItemView.configure$default(itemView, false, 1, null);
        scope.onCreated.invoke(view);
        return itemView;
    }
}
