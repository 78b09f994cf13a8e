package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;

/**
 * Maps a job to its department and never returns a null Observable.
 */
public final class JobDepartmentSelector extends p3.u.c.k implements p3.u.b.p<WorkContext, Job, Observable<? extends JobDepartment>> {

    public JobDepartmentSelector() {
        super(2);
    }

    @Override // p3.u.b.p
    public Observable<? extends JobDepartment> invoke(WorkContext workContext, Job job) {
        p3.u.c.j.f(workContext, "$this$then");
        Observable<? extends JobDepartment> department;
        // A null job and a job without a department both end in NULL_STATE, so the next step in
        // the chain still gets an Observable.
        if (job == null || (department = job.getDepartment()) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            department = ConstantValueState.NULL_STATE;
        }
        return department;
    }
}
