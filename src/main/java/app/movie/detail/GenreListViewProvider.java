/*
 * Creates the button-style item view, with a background, that shows genres in the movie detail
 * view. The factory is derived from the detail view, and the view is built with its scope's
 * context. Steps run in order: create, set the flat style, then run the scope's action on the
 * finished view.
 */
package app.movie.detail;

import android.view.View;

import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.ui.binding.ViewFactories;
import app.ui.card2.BackdropItemView;
import app.ui.card2.ItemView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GenreListViewProvider extends Lambda<BackdropItemView> implements Function0<BackdropItemView> {
    public final MovieDetailView detailView;

    public GenreListViewProvider(MovieDetailView movieDetailView) {
        super(0);
        this.detailView = movieDetailView;
    }

    @Override
    public BackdropItemView invoke() {
        ViewFactory<BackdropItemView> creator = ViewFactories.materialButtonWithBackground(ViewFactoryKt.fromView(this.detailView));
        ViewFactoryProvider scope = creator.viewCreator;
        View view = (View) creator.creator.invoke(scope.context);
        BackdropItemView itemView = (BackdropItemView) view;
        ItemView.setFlatStyle$default(itemView, false, 1, null);
        // The action runs after styling, so it sees a view already set to the flat style.
        scope.action.invoke(view);
        return itemView;
    }
}
