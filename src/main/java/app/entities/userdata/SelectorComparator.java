/*
 * Orders values by a comparable key taken from the selector, using compareValues, which ranks a
 * null key before any non-null key.
 */
package app.entities.userdata;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class SelectorComparator<T> implements Comparator<T> {
    public final Function1 selector;

    public SelectorComparator(Function1<? super T, ? extends Comparable<?>> function1) {
        this.selector = function1;
    }

    @Override
    public final int compare(T first, T second) {
        Function1 function1 = this.selector;
        // The selector runs twice per comparison, once for each argument.
        return ComparisonsKt.compareValues((Comparable) function1.invoke(first), (Comparable) function1.invoke(second));
    }
}
