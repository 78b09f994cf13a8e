/*
 * Maps a possibly null Job to an observable of its JobDepartment. It returns
 * ConstantValueState.NULL_STATE when there is no job or the job has no department observable.
 * WorkRoleNameSelector uses it as the first of its two chained lookups.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;

public final class JobDepartmentSelector extends kotlin.jvm.internal.Lambda<Observable<? extends JobDepartment>> implements kotlin.jvm.functions.Function2<WorkContext, Job, Observable<? extends JobDepartment>> {

    public JobDepartmentSelector() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends JobDepartment> invoke(WorkContext workContext, Job job) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends JobDepartment> department;
        // Both missing cases fall back to NULL_STATE, so flatMapWithStrategy always gets back an
        // observable.
        if (job == null || (department = job.getDepartment()) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            department = ConstantValueState.NULL_STATE;
        }
        return department;
    }
}
