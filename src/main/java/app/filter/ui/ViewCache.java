/*
 * Returns the IconItem for a filter, creating it once and memoizing it in a caller-supplied
 * WeakHashMap keyed by the filter.
 */
package app.filter.ui;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

import app.explore.creator.IconItem;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewCache extends Lambda<IconItem<?>> implements Function1<Filter2<?>, IconItem<?>> {
    public final FilterAggregator parent;
    public final WeakHashMap cache;
    public final Context receiver;

    public ViewCache(final FilterAggregator parent, final WeakHashMap cache, final Context receiver) {
        super(1);
        this.parent = parent;
        this.cache = cache;
        this.receiver = receiver;
    }

    @Override
    public final IconItem<?> invoke(final Filter2<?> filter2) {
        Intrinsics.checkNotNullParameter(filter2, "filter");
        final Map cache = this.cache;
        // A missing entry and a stored null both lead to creation. Because keys are weakly held,
        // an entry can vanish once its filter is otherwise unreachable, and the next call then
        // builds a new view.
        final Object value = cache.get(filter2);
        Object value2 = value;
        if (value == null) {
            final Context receiver = this.receiver;
            final FilterAggregator parent = this.parent;
            Intrinsics.checkNotNullParameter(receiver, "context");
            Intrinsics.checkNotNullParameter(parent, "parent");
            final IconItem<?> view = filter2.createView(receiver, parent);
            value2 = view;
            // Binding happens only on creation, so a cached view keeps this binding: it is visible
            // only while enabledState and visible are both true.
            view.visible.bindTo(FlowKt.and(filter2.enabledState, filter2.visible));
            cache.put(filter2, value2);
        }
        return (IconItem<?>) value2;
    }
}
