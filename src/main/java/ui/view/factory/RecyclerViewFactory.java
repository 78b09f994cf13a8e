/*
 * RecyclerView-typed view factory that only narrows the type bound, handing provider and pool
 * straight to ViewFactory.
 */
package ui.view.factory;

import androidx.recyclerview.widget.RecyclerView;

import app.view.pool.ViewPool;

public class RecyclerViewFactory<RV extends RecyclerView> extends ViewFactory<RV> {

    public RecyclerViewFactory(ViewFactoryProvider viewCreator, ViewPool<? extends RV> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
