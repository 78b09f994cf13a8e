package ui.view.factory;

import android.view.View;

import app.view.pool.ViewPool;

/**
 * A view factory for [V] instances.
 * It is bound to [viewCreator] and takes its views from the [viewPrefetcher] pool.
 */
public class ViewFactory<V extends View> extends PrefetchViewFactory<V> {

    /**
     * The pool may hold a subtype of V, so one factory class serves several concrete widget
     * classes.
     */
    public ViewFactory(ViewFactoryProvider viewCreator, ViewPool<? extends V> viewPrefetcher) {
        super(viewCreator, viewPrefetcher);
    }
}
