/*
 * Picks one Boolean field from a filter: ITEM_FLAG returns its visible field and ITEM_STATE its
 * enabledState field. The Field2 held by the filter is returned as is, not a value read from it.
 */
package unnamed;

import app.filter.ui.Filter2;
import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemFieldSelector extends Lambda<Field2<? extends Boolean>> implements Function1<Filter2<?>, Field2<? extends Boolean>> {
    public static final ItemFieldSelector ITEM_FLAG = new ItemFieldSelector(0);
    public static final ItemFieldSelector ITEM_STATE = new ItemFieldSelector(1);
    // selects which of the merged behaviours runs
    public final int variant;

    public ItemFieldSelector(int i) {
        super(1);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Field2<? extends Boolean> invoke(Filter2<?> filter2) {
        // The filter must be non-null in both variants; any other variant throws
        // NullPointerException from the default branch.
        switch (this.variant) {
            case 0:
                Filter2<?> filter22 = filter2;
                Intrinsics.checkNotNullParameter(filter22, "it");
                return filter22.visible;
            case 1:
                Filter2<?> filter23 = filter2;
                Intrinsics.checkNotNullParameter(filter23, "it");
                return filter23.enabledState;
            default:
                throw null;
        }
    }
}
