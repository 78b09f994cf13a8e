/*
 * Orders items by a key taken from each one and compares the keys with compareValues, which places
 * a null key before any non-null key.
 */
package app.dataflow.operators;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class KeyComparator<T> implements Comparator<T> {

     public final Function1<T,Comparable<Object>> key;

    public KeyComparator(Function1<T, Comparable<Object>> key) {
        this.key = key;
    }

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(key.invoke(a), key.invoke(b));
    }
}
