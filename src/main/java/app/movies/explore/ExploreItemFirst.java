package app.movies.explore;

import app.sorting.sorter.Sorter2;
import app.sorting.sorter.SorterSet;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Picks the manual sorter from a sorter set. It is the counterpart of ExploreItemSecond, which
 * picks the consumption sorter.
 */
public final class ExploreItemFirst extends Lambda implements Function1<SorterSet, Sorter2> {
    public static final ExploreItemFirst INSTANCE = new ExploreItemFirst();

    public ExploreItemFirst() {
        super(1);
    }

    @Override
    public final Sorter2 invoke(SorterSet sorterSet) {
        Intrinsics.e(sorterSet, "it");
        return sorterSet.manualSorter;
    }
}
