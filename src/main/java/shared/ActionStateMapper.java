package shared;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.list.actions2.ListRowModel;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A state of a list-row action: variant 0 whether it is performed, 1 whether it is enabled. A
 * null row gives NULL_STATE.
 */
public final class ActionStateMapper extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, ListRowModel, Observable<? extends Boolean>> {
	public final int variant;

	public ActionStateMapper(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public Observable<? extends Boolean> invoke(WorkContext context, ListRowModel row) {
		if (row == null) {
			return ConstantValueState.NULL_STATE;
		}
		return variant == 0 ? row.isPerformed : row.isEnabled;
	}
}
