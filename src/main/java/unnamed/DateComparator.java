package unnamed;

import app.extra.support.design.utils.Combinator;
import app.main.client.screens.stats.usage.series.UsageSeriesInfo;
import iterable.snapshot.IterableSnapshot;
import time.model.core.DateValue;

import java.util.Comparator;

/**
 * Sorts UsageSeriesInfo items by their snapshot in $sorted$inlined. Id 0 compares a Long value and
 * id 1 compares a DateValue.
 */
public final class DateComparator<T> implements Comparator<T> {
    public final int $id;
    public final Object $sorted$inlined;

    public DateComparator(int id, Object obj) {
        this.$id = id;
        this.$sorted$inlined = obj;
    }

    // Descending order: compares the second item's snapshot against the first's.
    @Override
    public final int compare(T t1, T t2) {
        switch (this.$id) {
            case 0:
                // t2 is looked up before t1. Swapping the two would make the order ascending. Both
                // items must be UsageSeriesInfo, or the cast throws.
                kotlin.Triple it = (kotlin.Triple) ((IterableSnapshot) this.$sorted$inlined).getSnapshot((UsageSeriesInfo) t2);
                kotlin.Triple it2 = (kotlin.Triple) ((IterableSnapshot) this.$sorted$inlined).getSnapshot((UsageSeriesInfo) t1);
                return Combinator.compare((Long) it.getFirst(), (Long) it2.getFirst());
            case 1:
                kotlin.Triple it3 = (kotlin.Triple) ((IterableSnapshot) this.$sorted$inlined).getSnapshot((UsageSeriesInfo) t2);
                kotlin.Triple it4 = (kotlin.Triple) ((IterableSnapshot) this.$sorted$inlined).getSnapshot((UsageSeriesInfo) t1);
                return Combinator.compare((DateValue) it3.getSecond(), (DateValue) it4.getSecond());
            default:
                throw null;
        }
    }
}
