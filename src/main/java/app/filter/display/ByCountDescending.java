package app.filter.display;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

/**
 * A Comparator that orders map entries by their Integer value in descending order (highest at top).
 * @param <T> the type of map entry to sort (presumably a Map.Entry with Integer values)
 */
public final class ByCountDescending<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        // Passing b before a reverses the order. Entries that are not Map.Entry, or values that
        // are not Integer, throw ClassCastException.
        return ComparisonsKt.compareValues((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
    }
}
