package app.movie.detail;

import android.view.View;

import app.core.flow.android.factory.ViewCreator;
import ui.view.factory.ViewFactory;
import app.core.flow.android.factory.ViewScope;
import app.ui.binding.ViewFactories;
import app.ui.card2.BackdropItemView;
import app.ui.card2.ItemView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a backdrop item view parented on the detail view. configure runs before the scope's
 * onCreated callback, the same order as RatingListProvider.
 */
public final class GenreListViewProvider extends Lambda<BackdropItemView> implements Function0<BackdropItemView> {
    public final MovieDetailView detailView;

    public GenreListViewProvider(MovieDetailView movieDetailView) {
        super(0);
        this.detailView = movieDetailView;
    }

    @Override
    public BackdropItemView invoke() {
        ViewCreator creator = ViewFactories.backdropItemView(ViewFactory.fromView(this.detailView));
        ViewScope scope = creator.scope;
        View view = (View) creator.create.invoke(scope.context);
        BackdropItemView itemView = (BackdropItemView) view;
        ItemView.configure$default(itemView, false, 1, null);
        scope.onCreated.invoke(view);
        return itemView;
    }
}
