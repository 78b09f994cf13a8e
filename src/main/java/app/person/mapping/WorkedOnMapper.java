/*
 * Maps one worked-on aggregation to an observable pair of its entity and its job department.
 * PersonCombiner passes it as the per-item mapper for the worked-on snapshot, and the stateless
 * shared INSTANCE serves every item.
 */
package app.person.mapping;

import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.entity.Entity;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkedOnMapper extends Lambda<Observable<? extends Pair<? extends Entity, ? extends JobDepartment>>> implements Function1<WorkedOn_Aggregation, Observable<? extends Pair<? extends Entity, ? extends JobDepartment>>> {
    public static final WorkedOnMapper INSTANCE = new WorkedOnMapper();

    public WorkedOnMapper() {
        super(1);
    }

    @Override
    public Observable<? extends Pair<? extends Entity, ? extends JobDepartment>> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        Observable observable;
        Intrinsics.checkNotNullParameter(workedOn_Aggregation, "it");
        Observable entity = workedOn_Aggregation.getEntity();
        Observable workRole = workedOn_Aggregation.getWorkRole();
        LoadState strategy = FlowStrategies.DEFAULT;
        // Falls back to ConstantValueState.EMPTY both when the aggregation has no work role and
        // when flatMapWithStrategy returns null, so zip always gets a non-null second source. A
        // present role is mapped through JobDepartmentOrDefault under the default strategy.
        if (workRole == null || (observable = workRole.flatMapWithStrategy(strategy, new JobDepartmentOrDefault())) == null) {
            observable = ConstantValueState.EMPTY;
        }
        // Zips the entity observable with the department observable, so each emitted pair holds
        // the entity first and the department second.
        return entity.zip(observable);
    }
}
