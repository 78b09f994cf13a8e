/*
 * Turns a possibly missing job into an observable of its department and falls back to the shared
 * null-value state. It runs as a two-argument step that also receives a work context, which is
 * only null-checked.
 */
package app.person.mapping;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Job;
import com.syvorix.android.femaentities.entities.JobDepartment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobDepartmentOrDefault extends Lambda<Observable<? extends JobDepartment>> implements Function2<WorkContext, Job, Observable<? extends JobDepartment>> {
    public JobDepartmentOrDefault() {
        super(2);
    }

    @NotNull
    @Override
    public Observable<JobDepartment> invoke(@NotNull WorkContext $this$then, @Nullable Job job) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable department;
        // Without a job there is no department to read, so the null-value state is used.
        if (job == null) {
            department = ConstantValueState.NULL_STATE;
        } else {
            Observable jobDepartment = job.getDepartment();
            // A job whose department observable is null also yields the null-value state, so
            // callers never get null.
            department = jobDepartment != null ? jobDepartment : ConstantValueState.NULL_STATE;
        }

        return department;
    }
}
