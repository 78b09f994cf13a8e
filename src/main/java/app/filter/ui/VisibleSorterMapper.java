/*
 * Combines the visible options of a set into one composite filter. Options whose visibility
 * function returns true are kept, each is mapped through the filter function, null results are
 * dropped, and the remaining filters are joined with AND or OR according to the flag given at
 * construction.
 */
package app.filter.ui;

import java.util.ArrayList;
import java.util.Set;

import app.filter.AndFilter;
import app.filter.CompositeFilterType;
import app.filter.Filter2;
import app.filter.OrFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleSorterMapper extends Lambda<CompositeFilterType> implements Function3<Set<? extends app.filter.ui.Filter2<?>>, Function1<? super app.filter.ui.Filter2<?>, ? extends Boolean>, Function1<? super app.filter.ui.Filter2<?>, ? extends Filter2>, CompositeFilterType> {
    public final boolean isSimple;

    public VisibleSorterMapper(boolean isSimple) {
        super(3);
        this.isSimple = isSimple;
    }

    @Override
    public CompositeFilterType invoke(Set<? extends app.filter.ui.Filter2<?>> set, Function1<? super app.filter.ui.Filter2<?>, ? extends Boolean> visibleHolder, Function1<? super app.filter.ui.Filter2<?>, ? extends Filter2> filterHolder) {
        Intrinsics.checkNotNullParameter(set, "coll");
        Intrinsics.checkNotNullParameter(visibleHolder, "visibleHolder");
        Intrinsics.checkNotNullParameter(filterHolder, "filterHolder");
        ArrayList arrayList = new ArrayList();
        for (app.filter.ui.Filter2<?> option : set) {
            // booleanValue unboxes the result, so a visibility function returning null throws.
            if (visibleHolder.invoke(option).booleanValue()) {
                arrayList.add(option);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object option : arrayList) {
            Filter2 filter = filterHolder.invoke((app.filter.ui.Filter2<?>) option);
            // Options whose filter is null add no constraint and are skipped.
            if (filter != null) {
                arrayList2.add(filter);
            }
        }
        // Example: three options, two visible, one of which maps to null, leave one filter,
        // wrapped in OrFilter when isSimple is false; with none left the result is null rather
        // than an empty composite.
        return arrayList2.isEmpty() ? null : this.isSimple ? new AndFilter(arrayList2) : new OrFilter(arrayList2);
    }
}
