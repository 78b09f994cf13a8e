package ui.view.factory;

import android.content.Context;
import android.view.View;

import app.view.pool.ViewPool;

import kotlin.jvm.functions.Function1;

public abstract class PrefetchViewFactory<V extends View> {

    public final ViewFactoryProvider viewCreator;
    public final Function1<Context, V> creator;
    /** Other names callers read viewCreator by. */
    public final ViewFactoryProvider target, scope, provider;
    /** Other names callers read creator by. */
    public final Function1<Context, V> factory, supplier, create;

    public PrefetchViewFactory(ViewFactoryProvider viewCreator, ViewPool<? extends V> viewPrefetcher) {

        // Each invocation of creator takes a view from the pool for the context passed in.
        PrefetchSupplier<V> creator = new PrefetchSupplier<V>(viewPrefetcher);

        this.viewCreator = viewCreator;
        this.creator = creator;
        this.target = this.scope = this.provider = viewCreator;
        this.factory = this.supplier = this.create = creator;
    }

    /**
     * Takes a view from the pool for the provider's context and runs the provider's action on it
     * (add() attaches it to the group; fromView/fromContext leave it detached).
     */
    public final V create() {
        V view = creator.invoke(viewCreator.context);
        viewCreator.action.invoke(view);
        return view;
    }
}
