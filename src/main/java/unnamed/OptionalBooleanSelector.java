/*
 * Given a work context and a possibly null list row, yields the row's Boolean observable, or the
 * shared NULL_STATE constant when the row or its observable is null. Variants 0 and 1 share one
 * path.
 */
package unnamed;

import app.list.actions2.ListRowModel;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads a row's optional isImportant observable.
 */
public final class OptionalBooleanSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, ListRowModel, Observable<? extends Boolean>> {
    // selects which of the merged behaviours runs
    public final int variant;

    public OptionalBooleanSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Observable<? extends Boolean> invoke(WorkContext workContext, ListRowModel listRowModel) {
        switch (this.variant) {
            case 0:
            case 1:
                // Only the work context must be non-null; a null row is allowed and leads to the
                // fallback.
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Observable<? extends Boolean> observable = listRowModel != null ? listRowModel.isImportant : null;
                if (observable != null) {
                    return observable;
                }
                // Falling back to this constant means the result of invoke is never null.
                ConstantValueState.Companion companion = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            default:
                throw null;
        }
    }
}
