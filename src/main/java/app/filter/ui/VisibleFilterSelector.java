/*
 * Reduces a set of Filter2 to a new list of those that are visible and have a non-null filter
 * state, in the set's iteration order.
 */
package app.filter.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleFilterSelector extends Lambda<List<? extends Filter2<?>>> implements Function3<Set<? extends Filter2<?>>, Function1<? super Filter2<?>, ? extends Boolean>, Function1<? super Filter2<?>, ? extends app.filter.Filter2>, List<? extends Filter2<?>>> {
    public static final VisibleFilterSelector INSTANCE;

    static {
        INSTANCE = new VisibleFilterSelector();
    }

    public VisibleFilterSelector() {
        super(3);
    }

    @Override
    public final List<Filter2<?>> invoke(final Set<? extends Filter2<?>> set, final Function1<? super Filter2<?>, ? extends Boolean> visibleHolder, final Function1<? super Filter2<?>, ? extends app.filter.Filter2> filterHolder) {
        Intrinsics.checkNotNullParameter(set, "coll");
        Intrinsics.checkNotNullParameter(visibleHolder, "visibleHolder");
        Intrinsics.checkNotNullParameter(filterHolder, "filterHolder");
        final Collection collection = new ArrayList();
        for (final Object next : set) {
            final Filter2<?> filter2 = (Filter2<?>) next;
            // The && short-circuits, so filterHolder is not called for hidden filters, and a null
            // Boolean from visibleHolder throws on unboxing. Example: A visible with a state, B
            // hidden and C visible with a null state give [A].
            final boolean b = visibleHolder.invoke(filter2).booleanValue() && filterHolder.invoke(filter2) != null;
            if (b) {
                collection.add(next);
            }
        }
        // A new ArrayList is made on each call, so an empty set gives an empty list.
        return (List<Filter2<?>>) collection;
    }
}
