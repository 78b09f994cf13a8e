/*
 * Compound-button-typed factory that narrows ButtonFactory's type bound and passes provider and
 * pool straight up the chain.
 */
package ui.view.factory;

import android.widget.CompoundButton;

import app.view.pool.ViewPool;

public class CompoundButtonFactory<CB extends CompoundButton> extends ButtonFactory<CB> {

    public CompoundButtonFactory(ViewFactoryProvider viewCreator, ViewPool<? extends CB> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
