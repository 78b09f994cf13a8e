/*
 * Creates a flat-styled material button item view with a factory derived from the movie card view.
 * It builds the view with the scope's context, sets the flat style and then runs the scope's
 * action on the view.
 */
package app.movie.detail;

import android.view.View;

import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RatingListProvider extends Lambda<ItemView> implements Function0<ItemView> {
    public final MovieCardView cardView;

    public RatingListProvider(MovieCardView movieCardView) {
        super(0);
        this.cardView = movieCardView;
    }

    @Override
    public ItemView invoke() {
        // Uses the plain material button factory; the genre provider uses the variant with a
        // background.
        ViewFactory<ItemView> creator = ViewFactories.materialButton(ViewFactoryKt.fromView(this.cardView));
        ViewFactoryProvider scope = creator.viewCreator;
        View view = (View) creator.creator.invoke(scope.context);
        ItemView itemView = (ItemView) view;
        ItemView.setFlatStyle$default(itemView, false, 1, null);
        scope.action.invoke(view);
        return itemView;
    }
}
