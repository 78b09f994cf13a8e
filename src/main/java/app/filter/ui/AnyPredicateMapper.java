/*
 * Turns a Boolean flag into a derived Boolean field over the shared source field. A true flag
 * takes a snapshot of source through ItemFieldGetterLambda.FIRST and reduces it with
 * SnapshotAllMatch. A false flag takes a snapshot through ItemFieldGetterLambda.SECOND and reduces
 * it with SnapshotNoneMatch.
 */
package app.filter.ui;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.SnapshotAllMatch;
import app.dataflow.operators.SnapshotNoneMatch;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ItemFieldGetterLambda;

public final class AnyPredicateMapper extends Lambda<Field2<? extends Boolean>> implements Function1<Boolean, Field2<? extends Boolean>> {
    public final MutableField source;

    public AnyPredicateMapper(final MutableField source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Field2<? extends Boolean> invoke(final Boolean b) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException before
        // either branch runs.
        if (b) {
            final MutableField mutableField = this.source;
            final ItemFieldGetterLambda first = ItemFieldGetterLambda.FIRST;
            Intrinsics.checkParameterIsNotNull(mutableField, "$this$anyF");
            Intrinsics.checkParameterIsNotNull(first, "predicate");
            // A new snapshot and a new transformed field are built on every call, and nothing is
            // cached between calls with the same flag.
            return ParcelUtil.transformField(FlowKt.snapshot(mutableField, first), SnapshotAllMatch.INSTANCE);
        }
        final MutableField source = this.source;
        final ItemFieldGetterLambda second = ItemFieldGetterLambda.SECOND;
        Intrinsics.checkParameterIsNotNull(source, "$this$allF");
        Intrinsics.checkParameterIsNotNull(second, "predicate");
        return ParcelUtil.transformField(FlowKt.snapshot(source, second), SnapshotNoneMatch.INSTANCE);
    }
}
