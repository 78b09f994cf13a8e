package app.movies.explore;

import app.sorting.sorter.Sorter2;
import app.sorting.sorter.SorterSet;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Picks the consumption sorter from a sorter set. ConsumedMoviesTab hands it to DisplayInfoHolder.
 */
public final class ExploreItemSecond extends Lambda implements Function1<SorterSet, Sorter2> {
    public static final ExploreItemSecond INSTANCE = new ExploreItemSecond();

    public ExploreItemSecond() {
        super(1);
    }

    @Override
    public final Sorter2 invoke(SorterSet sorterSet) {
        Intrinsics.e(sorterSet, "it");
        return sorterSet.consumptionSorter;
    }
}
