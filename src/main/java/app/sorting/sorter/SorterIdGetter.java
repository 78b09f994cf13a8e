/*
 * Derives a numeric id for a sorter from its hashCode widened to long; two sorters with equal hash
 * codes get the same id.
 */
package app.sorting.sorter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterIdGetter extends Lambda<Long> implements Function1<Sorter, Long> {
    public static final SorterIdGetter INSTANCE = new SorterIdGetter();

    public SorterIdGetter() {
        super(1);
    }

    @Override
    public Long invoke(Sorter sorter) {
        Intrinsics.checkNotNullParameter(sorter, "it");
        return (long) sorter.hashCode();
    }
}
