/*
 * Maps a possibly null JobDepartment to an observable of its name. When there is no department, or
 * it has no name observable, it returns ConstantValueState.NULL_STATE, so downstream code always
 * gets an observable to chain on.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import com.syvorix.android.femaentities.entities.JobDepartment;

public final class DepartmentNameSelector extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, JobDepartment, Observable<? extends String>> {

    public DepartmentNameSelector() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends String> invoke(WorkContext workContext, JobDepartment jobDepartment) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends String> name;
        // Two separate cases both lead to NULL_STATE: a null department, and a department whose
        // getName() returns null.
        if (jobDepartment == null || (name = jobDepartment.getName()) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            name = ConstantValueState.NULL_STATE;
        }
        return name;
    }
}
