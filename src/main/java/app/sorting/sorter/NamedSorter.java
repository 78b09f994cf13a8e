/*
 * Sorter identified by a fixed id string: its creator builds sort orders carrying that id, and
 * applyTo accepts a stored sort order only when the ids match, copying its direction into the
 * sorter's state.
 */
package app.sorting.sorter;

import app.filter.display.SearchFilters;
import app.filter.rating.Sorter2;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import kotlin.jvm.internal.Intrinsics;

public class NamedSorter extends Sorter {
    public final String femaSorterId;

    public NamedSorter(SearchFilters searchFilters, String str, int i, Boolean bool, Field2 field2, String str2, boolean z, int i2) {
        // Bit 64 of the mask replaces the reversed flag with false; the calls shown all pass 64
        // with false, so those sorters are not reversed.
        this(searchFilters, str, i, bool, field2, str2, (i2 & 64) != 0 ? false : z);
    }

    @Override
    public boolean applyTo(Sorter2 sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "sorter");
        if (!Intrinsics.areEqual(sortOrder.femaSorterTypeId, this.femaSorterId)) {
            return false;
        }
        MutableField<Boolean> state = this.state;
        if (state != null) {
            // Sorters without a direction have a null state; they still match and return true.
            state.setValue(sortOrder.ascending);
        }
        return true;
    }

    public NamedSorter(SearchFilters searchFilters, String str, int i, Boolean bool, Field2<Boolean> field2, String str2, boolean z) {
        super(searchFilters, str, i, bool, field2, new SorterCreator(str2, z));
        Intrinsics.checkNotNullParameter(searchFilters, "sorterContext");
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(field2, "isVisible");
        Intrinsics.checkNotNullParameter(str2, "femaSorterId");
        this.femaSorterId = str2;
    }
}
