/*
 * Orders elements by the Comparable value that the snapshot holds for each one, largest first.
 */
package data.result.transform;

import iterable.snapshot.IterableSnapshot;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class DescendingSnapshotComparator<T> implements Comparator<T> {
    public final IterableSnapshot snapshot;

    public final int compare(T a, T b) {
        // Reading b before a reverses the ascending order, so with compareValues a null value
        // sorts last.
        Comparable first = (Comparable) this.snapshot.get(b);
        Comparable second = (Comparable) this.snapshot.get(a);

        return ComparisonsKt.compareValues(first, second);
    }

    public DescendingSnapshotComparator(IterableSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
