package app.movies.explore;

import app.filter.rating.Sorter2;
import app.sorting.sorter.SorterSet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the consumption sorter from a sorter set. ConsumedMoviesTab hands it to DisplayInfoHolder.
 */
public final class ExploreItemSecond extends Lambda<Sorter2> implements Function1<SorterSet, Sorter2> {
    public static final ExploreItemSecond INSTANCE = new ExploreItemSecond();

    public ExploreItemSecond() {
        super(1);
    }

    @Override
    public final Sorter2 invoke(SorterSet sorterSet) {
        Intrinsics.checkNotNullParameter(sorterSet, "it");
        return sorterSet.consumptionSorter;
    }
}
