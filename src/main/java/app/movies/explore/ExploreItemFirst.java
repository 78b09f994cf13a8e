/*
 * Returns the manual sorter of a SorterSet, for code that needs a function from a set to one
 * sorter. The set must be non-null, and the field is returned as it is.
 */
package app.movies.explore;

import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterSet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExploreItemFirst extends Lambda<Sorter> implements Function1<SorterSet, Sorter> {
    public static final ExploreItemFirst INSTANCE = new ExploreItemFirst();

    public ExploreItemFirst() {
        super(1);
    }

    @Override
    public final Sorter invoke(SorterSet sorterSet) {
        Intrinsics.checkNotNullParameter(sorterSet, "it");
        return sorterSet.manualSorter;
    }
}
