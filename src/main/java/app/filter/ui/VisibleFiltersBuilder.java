/*
 * Builds the list of filters to show from a set. It keeps each filter that is visible and not
 * marked important, in the set's iteration order, then appends the result of the parent
 * aggregator's createChild.
 */
package app.filter.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleFiltersBuilder extends Lambda<ArrayList<Filter2<?>>> implements Function3<Set<? extends Filter2<?>>, Function1<? super Filter2<?>, ? extends Boolean>, Function1<? super Filter2<?>, ? extends Boolean>, ArrayList<Filter2<?>>> {
    public final FilterAggregator parent;

    public VisibleFiltersBuilder(final FilterAggregator parent, final Context receiver) {
        super(3);
        this.parent = parent;
    }

    @Override
    public final ArrayList<Filter2<?>> invoke(final Set<? extends Filter2<?>> set, final Function1<? super Filter2<?>, ? extends Boolean> visibilityHolder, final Function1<? super Filter2<?>, ? extends Boolean> importantHolder) {
        Intrinsics.checkNotNullParameter(set, "filters");
        Intrinsics.checkNotNullParameter(visibilityHolder, "visibilityHolder");
        Intrinsics.checkNotNullParameter(importantHolder, "importantHolder");
        final ArrayList list = new ArrayList();
        for (final Object next : set) {
            final Filter2<?> filter2 = (Filter2<?>) next;
            // importantHolder is checked first, so visibilityHolder is skipped for important
            // filters; a null Boolean from either one throws on unboxing.
            final boolean b = !importantHolder.invoke(filter2).booleanValue() && visibilityHolder.invoke(filter2).booleanValue();
            if (b) {
                list.add(next);
            }
        }
        // createChild is called on every invocation and its result always goes last, even when no
        // filter passes, so an empty set gives a list holding only that child.
        list.add(this.parent.createChild());
        return (ArrayList<Filter2<?>>) list;
    }
}
