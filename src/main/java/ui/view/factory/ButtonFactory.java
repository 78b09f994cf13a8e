/*
 * Button-typed view factory that only narrows the view type, passing provider and pool straight to
 * ViewFactory.
 */
package ui.view.factory;

import android.widget.Button;

import app.view.pool.ViewPool;

public class ButtonFactory<B extends Button> extends ViewFactory<B> {

    public ButtonFactory(ViewFactoryProvider viewCreator, ViewPool<? extends B> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
