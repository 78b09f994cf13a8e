package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;

/**
 * Same mapping as JobDepartmentSelector: job to department, with NULL_STATE for a null job or
 * department.
 */
public final class JobDepartmentFallback extends p3.u.c.k implements p3.u.b.p<WorkContext, Job, Observable<? extends JobDepartment>> {

    public JobDepartmentFallback() {
        super(2);
    }

    @Override // p3.u.b.p
    public Observable<? extends JobDepartment> invoke(WorkContext workContext, Job job) {
        p3.u.c.j.f(workContext, "$this$then");
        Observable<? extends JobDepartment> department;
        if (job == null || (department = job.getDepartment()) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            department = ConstantValueState.NULL_STATE;
        }
        return department;
    }
}
