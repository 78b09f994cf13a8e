/*
 * Maps a crew credit to an observable of its job department. It goes through the credit's work
 * role and flat-maps that role with JobDepartmentFallback under the SYNC strategy. Each missing
 * step falls back to ConstantValueState.NULL_STATE.
 */
package app.screen.entityselect;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

public final class WorkRoleDepartmentSelector extends kotlin.jvm.internal.Lambda<Observable<? extends JobDepartment>> implements kotlin.jvm.functions.Function1<WorkedOn_Aggregation, Observable<? extends JobDepartment>> {
    public static final WorkRoleDepartmentSelector INSTANCE = new WorkRoleDepartmentSelector();

    public WorkRoleDepartmentSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends JobDepartment> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workedOn_Aggregation, "w");
        Observable workRole = workedOn_Aggregation.getWorkRole();
        // FlowStrategies.SYNC is the strategy passed to flatMapWithStrategy for the department
        // step.
        LoadState strategy = FlowStrategies.SYNC;
        Observable observable;
        if (workRole != null) {
            observable = workRole.flatMapWithStrategy(strategy, new JobDepartmentFallback());
            // A null result from flatMapWithStrategy is treated like a missing work role and falls
            // through to NULL_STATE.
            if (observable != null) {
                return observable;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
