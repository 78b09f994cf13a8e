/*
 * Named sorter that builds sort orders with the id it is given but recognizes stored sort orders
 * only by the id trending.
 */
package app.sorting.sorter;

import app.filter.display.SearchFilters;
import app.filter.rating.Sorter2;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingSorter extends NamedSorter {
    // the first context argument is not used
    public TrendingSorter(SearchFilters outerContext, SearchFilters searchFilters, String str, int i, Boolean bool, Field2 field2, String str2, boolean z) {
        super(searchFilters, str, i, bool, field2, str2, z);
    }

    @Override
    public boolean applyTo(Sorter2 sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "sorter");
        // An order carrying the sorter's own creation id does not match here.
        if (!Intrinsics.areEqual(sortOrder.femaSorterTypeId, "trending")) {
            return false;
        }
        MutableField<Boolean> state = this.state;
        if (state != null) {
            // Copies the stored flag as is, without applying the reversed flag used when creating
            // orders.
            state.setValue(sortOrder.ascending);
        }
        return true;
    }
}
