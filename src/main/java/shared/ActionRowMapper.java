package shared;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.list.actions2.ListRowModel;
import app.menu.icons.ClickHandler;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The click handler of a list-row action: variant 0 is its performer (the click), 1 its alternate
 * performer (the long click). A null row gives NULL_STATE.
 */
public final class ActionRowMapper extends Lambda<Observable<? extends ClickHandler>> implements Function2<WorkContext, ListRowModel, Observable<? extends ClickHandler>> {
	public final int variant;

	public ActionRowMapper(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public Observable<? extends ClickHandler> invoke(WorkContext context, ListRowModel row) {
		if (row == null) {
			return ConstantValueState.NULL_STATE;
		}
		return variant == 0 ? row.performer : row.alternatePerformer;
	}
}
