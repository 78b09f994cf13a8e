package unnamed;

import app.usage.series.UsageSeries;
import kotlin.comparisons.ComparisonsKt;
import iterable.snapshot.IterableSnapshot;
import org.threeten.bp.Duration;

import java.util.Comparator;

/**
 * Sorts UsageSeries.Info items by their snapshot in sorted. Id 0 compares a Long value and
 * id 1 compares a Duration.
 */
public final class DateComparator<T> implements Comparator<T> {
    public final int variant;
    public final Object sorted;

    public DateComparator(int id, Object sorted) {
        this.variant = id;
        this.sorted = sorted;
    }

    // Descending order: compares the second item's snapshot against the first's.
    @Override
    public final int compare(T t1, T t2) {
        switch (this.variant) {
            case 0:
                // t2 is looked up before t1. Swapping the two would make the order ascending. Both
                // items must be UsageSeries.Info, or the cast throws.
                kotlin.Triple it = (kotlin.Triple) ((IterableSnapshot) this.sorted).getSnapshot((UsageSeries.Info) t2);
                kotlin.Triple it2 = (kotlin.Triple) ((IterableSnapshot) this.sorted).getSnapshot((UsageSeries.Info) t1);
                return ComparisonsKt.compareValues((Long) it.getFirst(), (Long) it2.getFirst());
            case 1:
                kotlin.Triple it3 = (kotlin.Triple) ((IterableSnapshot) this.sorted).getSnapshot((UsageSeries.Info) t2);
                kotlin.Triple it4 = (kotlin.Triple) ((IterableSnapshot) this.sorted).getSnapshot((UsageSeries.Info) t1);
                return ComparisonsKt.compareValues((Duration) it3.getSecond(), (Duration) it4.getSecond());
            default:
                throw null;
        }
    }
}
