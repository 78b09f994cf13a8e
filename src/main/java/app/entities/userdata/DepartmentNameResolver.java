package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.JobDepartment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves a {@link JobDepartment} to its name, returning the constant {@code null} value if the
 * {@link JobDepartment} or its name is {@code null}
 */
public final class DepartmentNameResolver extends Lambda<Observable<? extends String>> implements Function2<WorkContext, JobDepartment, Observable<? extends String>> {

	@Override
	public Observable<? extends String> invoke(WorkContext context, JobDepartment value) {
		// A null department and a department without a name both yield the shared
		// ConstantValueState.NULL, so callers cannot tell the two cases apart.
		if (value != null) {
			Observable<? extends String> name = value.getName();
			if (name != null) {
				return name;
			}
		}
		return ConstantValueState.NULL;
	}

	public DepartmentNameResolver() {
		super(2);
	}

}
