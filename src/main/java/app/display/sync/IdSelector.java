/*
 * Stateless two-argument function that maps an entity list model to the filterCount field of its
 * sorter; one shared INSTANCE is enough because it keeps no state.
 */
package app.display.sync;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.filter.display.EntityListModel;
import app.dataflow.Field2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdSelector extends Lambda<Field2<? extends Integer>> implements Function2<WorkContext, EntityListModel<? extends Entity>, Field2<? extends Integer>> {
    public static final IdSelector INSTANCE = new IdSelector();

    public IdSelector() {
        super(2);
    }

    @Override
    public final Field2<? extends Integer> invoke(WorkContext $receiver, EntityListModel<? extends Entity> it) {
        // Both arguments are null-checked, but the work context is not otherwise read.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.sorter.filterCount;
    }
}
