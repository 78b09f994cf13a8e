/*
 * Maps a crew credit to an observable of its department's name. It chains two flat-maps under the
 * SYNC strategy: work role to department through JobDepartmentSelector, then department to name
 * through DepartmentNameSelector. A missing value at either step becomes
 * ConstantValueState.NULL_STATE. The second step runs on that null state too, and
 * DepartmentNameSelector maps a null department to NULL_STATE as well.
 */
package app.screen.entityselect;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

public final class WorkRoleNameSelector extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function1<WorkedOn_Aggregation, Observable<? extends String>> {
    public static final WorkRoleNameSelector INSTANCE = new WorkRoleNameSelector();

    public WorkRoleNameSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends String> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workedOn_Aggregation, "w");
        Observable workRole = workedOn_Aggregation.getWorkRole();
        LoadState strategy = FlowStrategies.SYNC;
        Observable department;
        // When the work role is absent, or flat-mapping it gives null, the department step is
        // replaced by NULL_STATE before the name lookup.
        if (workRole == null || (department = workRole.flatMapWithStrategy(strategy, new JobDepartmentSelector())) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            department = ConstantValueState.NULL_STATE;
        }
        LoadState strategy2 = FlowStrategies.SYNC;
        Observable observable;
        if (department != null) {
            // The name step works on whichever department observable came out of the step above,
            // including the NULL_STATE fallback.
            observable = department.flatMapWithStrategy(strategy2, new DepartmentNameSelector());
            if (observable != null) {
                return observable;
            }
        }
        ConstantValueState.Companion companion2 = ConstantValueState.Companion;
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
