/*
 * Orders values by the key that the selector extracts from each one.
 */
package app.entities.userdata;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class KeyComparator<T> implements Comparator<T> {
    public final Function1 selector;

    public KeyComparator(Function1 function1) {
        this.selector = function1;
    }

    @Override
    public final int compare(T t, T t2) {
        // Both keys are cast to Comparable. compareValues treats null as smaller than any non-null
        // key.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) this.selector.invoke(t), (Comparable) this.selector.invoke(t2));
    }
}
