/*
 * Compares two items by the Comparable snapshot that an IterableSnapshot returns for each. Variant
 * 0 sorts in descending order by swapping the arguments, and variant 1 sorts in ascending order.
 */
package unnamed;

import java.util.Comparator;

import iterable.snapshot.IterableSnapshot;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders items by the snapshot key that keyExtractor returns; keys must be Comparable.
 */
public final class KeyExtractorComparator<T> implements Comparator<T> {
    /**
     * Despite the Object type, this must be an IterableSnapshot whose snapshots implement
     * Comparable, or compare throws ClassCastException.
     */
    public final Object keyExtractor;
    // selects which of the merged behaviours runs
    public final int variant;

    public KeyExtractorComparator(int variant, Object keyExtractor) {
        this.variant = variant;
        this.keyExtractor = keyExtractor;
    }

    @Override // java.util.Comparator
    public final int compare(T obj, T obj2) {
        switch (this.variant) {
            case 0:
                // compareValues places null before any non-null key, so with the swapped arguments
                // null keys end up last. Example: keys 3 and 5 give compareValues(5, 3) > 0, so 5
                // sorts first.
                return ComparisonsKt.compareValues((Comparable) ((IterableSnapshot) this.keyExtractor).getSnapshot(obj2), (Comparable) ((IterableSnapshot) this.keyExtractor).getSnapshot(obj));
            case 1:
                return ComparisonsKt.compareValues((Comparable) ((IterableSnapshot) this.keyExtractor).getSnapshot(obj), (Comparable) ((IterableSnapshot) this.keyExtractor).getSnapshot(obj2));
            default:
                throw null;
        }
    }
}
