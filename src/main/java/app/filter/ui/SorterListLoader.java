/*
 * Function from a simple/non-simple flag to a field holding one combined filter, built from the
 * aggregator's selected items using each item's visibility flag and filter state.
 */
package app.filter.ui;

import app.filter.CompositeFilterType;
import app.dataflow.Field2;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SorterListLoader extends Lambda<Field2<? extends CompositeFilterType>> implements Function1<Boolean, Field2<? extends CompositeFilterType>> {
    public final FilterAggregator sorters;

    public SorterListLoader(FilterAggregator filterAggregator) {
        super(1);
        this.sorters = filterAggregator;
    }

    @Override
    public Field2<? extends CompositeFilterType> invoke(Boolean isSimple) {
        // Unboxes the flag, so a null Boolean throws NullPointerException here.
        return invoke(isSimple.booleanValue());
    }

    public final Field2<? extends CompositeFilterType> invoke(boolean isSimple) {
        // A new mapper is made on each call because it captures the flag that picks AND or OR
        // combination.
        return FlowKt.transformFieldPair(this.sorters.selected, VisibilityFlagGetter.INSTANCE, FilterStateGetter.INSTANCE, new VisibleSorterMapper(isSimple));
    }
}
