/*
 * ImageView-typed view factory that only narrows the type, handing provider and pool straight to
 * ViewFactory.
 */
package ui.view.factory;

import android.widget.ImageView;

import app.view.pool.ViewPool;

public class ImageViewFactory<IV extends ImageView> extends ViewFactory<IV> {

    public ImageViewFactory(ViewFactoryProvider viewCreator, ViewPool<? extends IV> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
