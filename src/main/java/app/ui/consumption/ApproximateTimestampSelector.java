/*
 * Turns a temporal into the observable of its approximate timestamp. When the temporal is null, or
 * it has no such observable, the result is ConstantValueState.NULL_STATE, so the caller gets that
 * instead of null.
 */
package app.ui.consumption;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the approximate timestamp of a temporal, or the null state when there is none.
 */
public final class ApproximateTimestampSelector extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {

	public ApproximateTimestampSelector() {
		// The arity 2 given to Lambda matches the two arguments of invoke.
		super(2);
	}

	@Override public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext workContext, Temporal temporal) {
		Observable r;
		if (temporal != null) {
			r = temporal.getApproximateTimestamp();
			if (r != null) {
				return r;
			}
		}
		final ConstantValueState.Companion companion = ConstantValueState.Companion;
		r = ConstantValueState.NULL_STATE;
		return r;
	}
}
