/*
 * TextView-typed view factory that only narrows the type, passing provider and pool to
 * ViewFactory.
 */
package ui.view.factory;

import android.widget.TextView;

import app.view.pool.ViewPool;

public class TextViewFactory<TV extends TextView> extends ViewFactory<TV> {

    public TextViewFactory(ViewFactoryProvider viewCreator, ViewPool<? extends TV> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
