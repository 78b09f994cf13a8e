/*
 * Orders kotlin Pairs by their first component, taken as Long.
 */
package app.ui.card;

import kotlin.Pair;

import java.util.Comparator;

public final class LongPairComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        // compareValues sorts a null first before any value; a non-Pair argument fails the cast.
        return kotlin.comparisons.ComparisonsKt.compareValues((Long) ((Pair) t1).getFirst(), (Long) ((Pair) t2).getFirst());
    }
}
