/*
 * Returns the consumption sorter of a SorterSet. ConsumedMoviesTab hands INSTANCE to each
 * DisplayInfoHolder it builds as that holder's sorter selector.
 */
package app.movies.explore;

import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterSet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExploreItemSecond extends Lambda<Sorter> implements Function1<SorterSet, Sorter> {
    public static final ExploreItemSecond INSTANCE = new ExploreItemSecond();

    public ExploreItemSecond() {
        super(1);
    }

    @Override
    public final Sorter invoke(SorterSet sorterSet) {
        Intrinsics.checkNotNullParameter(sorterSet, "it");
        return sorterSet.consumptionSorter;
    }
}
