package app.core;

import app.dataflow.Field2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.operators.ParcelUtil;
import app.ui.util.TimelyFieldsState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import s3.a.a.d;
import s3.a.a.e;

/**
 * A null date gives NULL_STATE. Otherwise the result is date while both isBeforeInstant(end) and
 * isAfterInstant(start) hold, and null otherwise.
 */
public final class DurationWindow extends Lambda implements Function2<WorkContext, e, Observable<? extends e>> {
	public final d maxItemDuration;

	@Override
	public Observable<? extends e> invoke(WorkContext context, e date) {
		Observable<? extends e> result;
		if (date == null) {
			result = ConstantValueState.NULL_STATE;
		} else {
			e end = (e) maxItemDuration.g(date);
			Field2 endInstantFilter = TimelyFieldsState.isBeforeInstant(end);
			// One hour before the date
			e start = (e) d.r(1L).G(date);
			result = FlowKt.toObservable(ParcelUtil.combineTwo(endInstantFilter, TimelyFieldsState.isAfterInstant(start), new BothTrueOrNull(date)));
		}
		return result;
	}

	public DurationWindow(d maxItemDuration) {
		super(2);
		this.maxItemDuration = maxItemDuration;
	}
}
