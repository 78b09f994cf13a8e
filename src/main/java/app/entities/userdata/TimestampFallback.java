/*
 * Maps an optional temporal to the observable of its ordering timestamp, with a constant null
 * fallback.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final public class TimestampFallback extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {
	@Override
	public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext $this$then, Temporal received) {
		Observable result;
		Observable it;
		if (received != null) {
			it = received.getTimestampForOrdering();
			if (it != null) {
				result = it;
				return result;
			}
		}

		// Used when the temporal or its timestamp observable is null, so ordering code always gets
		// an observable, whose value is then null.
		result = ConstantValueState.NULL_VALUE;
		return result;
	}

	public TimestampFallback() {
		super(2);
	}
}
