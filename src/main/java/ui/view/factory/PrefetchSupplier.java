/*
 * Adapts a view pool into a one-argument function: each call asks the pool for a view for the
 * given Context.
 */
package ui.view.factory;

import android.content.Context;
import android.view.View;

import app.view.pool.ViewPool;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrefetchSupplier<V extends View> extends Lambda<V> implements Function1<Context, V> {
    public final ViewPool<? extends V> pool;

    public PrefetchSupplier(ViewPool<? extends V> pool) {
        super(1);
        // PrefetchViewFactory wraps its pool in this and calls it as its creator.
        this.pool = pool;
    }

    @Override
    public V invoke(Context context) {
        return pool.acquire(context);
    }
}
