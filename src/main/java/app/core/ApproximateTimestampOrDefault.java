/*
 * Returns, for a temporal value, the observable of its approximate timestamp, and falls back to
 * the shared null state when the temporal is null or gives no timestamp, so a caller always gets
 * an observable back.
 */
package app.core;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

public final class ApproximateTimestampOrDefault extends Lambda<Observable<? extends Instant>> implements Function2<WorkContext, Temporal, Observable<? extends Instant>> {
	@Override
	public Observable<? extends Instant> invoke(WorkContext context, Temporal temporal) {
		Observable<? extends Instant> approximateTimestamp;
		if (temporal != null) {
			approximateTimestamp = temporal.getApproximateTimestamp();
			if (approximateTimestamp != null) {
				return approximateTimestamp;
			}
		}
		// Both the null-temporal case and the null-timestamp case end here.
		approximateTimestamp = ConstantValueState.NULL_STATE;
		return approximateTimestamp;
	}

	public ApproximateTimestampOrDefault() {
		super(2);
	}
}
