/*
 * Picks one field of a sorter by kind: kind 0 returns the direction state and kind 1 returns the
 * visibility field.
 */
package app.sorting.sorter;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterFieldSelector extends Lambda<Field2<? extends Boolean>> implements Function1<Sorter, Field2<? extends Boolean>> {
    public static final SorterFieldSelector visibleSelector = new SorterFieldSelector(0);
    public static final SorterFieldSelector orderSelector = new SorterFieldSelector(1);
    public final int kind;

    public SorterFieldSelector(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Field2<? extends Boolean> invoke(Sorter sorter) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(sorter, "it");
                // Null for sorters that have no direction.
                return sorter.state;
            case 1:
                Intrinsics.checkNotNullParameter(sorter, "it");
                // SorterState uses this kind to filter the listed sorters by visibility.
                return sorter.isVisible;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }
}
