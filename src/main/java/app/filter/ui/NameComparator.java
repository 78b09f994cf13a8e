/*
 * Orders items by String.valueOf of the name its function yields, so a null name compares as the
 * text "null".
 */
package app.filter.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class NameComparator<T> implements Comparator<T> {
    public final Function1 nameObtainer;

    public NameComparator(final Function1 nameObtainer) {
        this.nameObtainer = nameObtainer;
    }

    @Override
    public final int compare(final T t, final T t2) {
        // The name function runs twice per comparison, and the comparison is case-sensitive, so
        // "Zed" sorts before "apple".
        return ComparisonsKt.compareValues(String.valueOf(nameObtainer.invoke(t)), String.valueOf(nameObtainer.invoke(t2)));
    }
}
