/*
 * Maps a possibly null Job to an observable of its department. It returns
 * ConstantValueState.NULL_STATE when there is no job or the job has no department observable.
 * WorkRoleDepartmentSelector chains it after the work-role lookup.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;

public final class JobDepartmentFallback extends kotlin.jvm.internal.Lambda<Observable<? extends JobDepartment>> implements kotlin.jvm.functions.Function2<WorkContext, Job, Observable<? extends JobDepartment>> {

    public JobDepartmentFallback() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends JobDepartment> invoke(WorkContext workContext, Job job) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends JobDepartment> department;
        // A null job and a null getDepartment() result both end in NULL_STATE rather than a null
        // return.
        if (job == null || (department = job.getDepartment()) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            department = ConstantValueState.NULL_STATE;
        }
        return department;
    }
}
