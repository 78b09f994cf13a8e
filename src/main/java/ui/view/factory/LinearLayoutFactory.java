/*
 * LinearLayout-typed view factory that only narrows the type, handing provider and pool straight
 * to ViewFactory.
 */
package ui.view.factory;

import android.widget.LinearLayout;

import app.view.pool.ViewPool;

public class LinearLayoutFactory<LL extends LinearLayout> extends ViewFactory<LL> {

    public LinearLayoutFactory(ViewFactoryProvider viewCreator, ViewPool<? extends LL> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
