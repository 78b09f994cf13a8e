/*
 * Resolves a Job that may be null to its department Observable. When the job or its department is
 * null, it returns ConstantValueState.NULL_STATE instead.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class JobDepartmentSelector extends Lambda<Observable<? extends JobDepartment>> implements Function2<WorkContext, Job, Observable<? extends JobDepartment>> {

    public JobDepartmentSelector() {
        // Arity 2 counts the WorkContext receiver as well as the job.
        super(2);
    }

    @Override
    public Observable<? extends JobDepartment> invoke(WorkContext workContext, Job job) {
        // Only the receiver is checked here, because the job may be null and the code below
        // handles that case.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable observable;
        if (job != null) {
            observable = job.getDepartment();
            if (observable != null) {
                return observable;
            }
        }
        // Reached when job is null or getDepartment returned null.
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
