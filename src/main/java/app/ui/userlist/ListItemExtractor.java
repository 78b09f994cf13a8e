/*
 * A single-argument function that picks the manual sorter out of a sorter set. The shared INSTANCE
 * holds no state, so one object can serve every caller.
 */
package app.ui.userlist;

import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListItemExtractor extends Lambda<Sorter> implements Function1<SorterSet, Sorter> {

    public static final ListItemExtractor INSTANCE = new ListItemExtractor();

    public ListItemExtractor() {
        super(1);
    }

    @Override
    public Sorter invoke(SorterSet ss) {
        Intrinsics.checkNotNullParameter(ss, "it");
        return ss.manualSorter;
    }
}
