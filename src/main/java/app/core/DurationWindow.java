/*
 * Turns a date into an observable that holds that date while two time checks both pass and null
 * otherwise; a null date gives the null state at once.
 */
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

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class DurationWindow extends Lambda<Observable<? extends Instant>> implements Function2<WorkContext, Instant, Observable<? extends Instant>> {
	public final Duration maxItemDuration;

	@Override
	public Observable<? extends Instant> invoke(WorkContext context, Instant date) {
		Observable<? extends Instant> result;
		if (date == null) {
			result = ConstantValueState.NULL_STATE;
		} else {
			// For a 12:00 date and a two-hour maxItemDuration, end is 14:00 and start below is
			// 11:00.
			Instant end = (Instant) maxItemDuration.addTo(date);
			Field2 endInstantFilter = TimelyFieldsState.isBeforeInstant(end);
			// One hour before the date
			Instant start = (Instant) Duration.ofHours(1L).subtractFrom(date);
			// BothTrueOrNull yields the date only when both combined fields are true, and null
			// otherwise.
			result = FlowKt.async(ParcelUtil.combineTwoFields(endInstantFilter, TimelyFieldsState.isAfterInstant(start), new BothTrueOrNull(date)));
		}
		return result;
	}

	public DurationWindow(Duration maxItemDuration) {
		super(2);
		this.maxItemDuration = maxItemDuration;
	}
}
