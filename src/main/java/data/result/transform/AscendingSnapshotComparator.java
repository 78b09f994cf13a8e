/*
 * Orders elements by the Comparable value that the snapshot holds for each one, smallest first.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class AscendingSnapshotComparator<T> implements Comparator<T> {
    public final IterableSnapshot snapshot;

    public final int compare(T a, T b) {
        Comparable first = (Comparable) this.snapshot.get(a);
        Comparable second = (Comparable) this.snapshot.get(b);

        // compareValues ranks a null value below any non-null value, so elements with a null value
        // sort first.
        return ComparisonsKt.compareValues(first, second);
    }

    public AscendingSnapshotComparator(IterableSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
