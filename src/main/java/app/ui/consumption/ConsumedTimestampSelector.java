package app.ui.consumption;

import app.ui.util.TimelyFieldsState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the earliest consumption timestamp to the flag that the title shows as "about to start"; no timestamp
 * gives the null state.
 */
public final class ConsumedTimestampSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, org.threeten.bp.Instant, Observable<? extends Boolean>> {

	public ConsumedTimestampSelector() {
		super(2);
	}

	/**
	 * No timestamp gives the null state, which TitleTextProvider reads as not about to start.
	 */
	@Override public Observable<? extends Boolean> invoke(WorkContext workContext, org.threeten.bp.Instant t) {
		Observable r;
		if (t == null) {
			ConstantValueState.Companion companion = ConstantValueState.Companion;
			r = ConstantValueState.NULL_STATE;
		} else {
			TimelyFieldsState timelyFieldsState = TimelyFieldsState.NONE;
			// The flag comes from TimelyFieldsState.isBeforeInstant for this timestamp, wrapped by
			// FlowKt.async.
			r = FlowKt.async(TimelyFieldsState.isBeforeInstant(t));
		}
		return r;
	}
}
