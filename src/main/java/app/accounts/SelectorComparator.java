package app.accounts;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

/**
 * Comparator that orders items by a selector's value in descending order. Selector results are
 * cast to Comparable, so a result that is not comparable throws ClassCastException, and null
 * results sort last.
 */
public final class SelectorComparator<T>
implements Comparator<T> {
    public final Function1 selector;

    @Override
    public final int compare(T t, T t2) {
        // Arguments are swapped, so larger selector values come first
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) this.selector.invoke(t2), (Comparable) this.selector.invoke(t));
    }

    public SelectorComparator(Function1 function1) {
        this.selector = function1;
    }
}
