/*
 * Maps a sorter to its sort-order field through getFlow, so a RandomSorter yields its seed-based
 * field.
 */
package app.sorting.sorter;

import app.filter.rating.Sorter2;
import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterFlowGetter extends Lambda<Field2<? extends Sorter2>> implements Function1<Sorter, Field2<? extends Sorter2>> {
    public static final SorterFlowGetter INSTANCE = new SorterFlowGetter();

    public SorterFlowGetter() {
        super(1);
    }

    @Override
    public final Field2<? extends Sorter2> invoke(Sorter sorter) {
        Intrinsics.checkNotNullParameter(sorter, "it");
        // Calling getFlow instead of reading the flow field keeps subclass overrides in effect.
        return sorter.getFlow();
    }
}
