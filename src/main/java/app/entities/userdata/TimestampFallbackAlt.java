/*
 * Gives an optional temporal's ordering-timestamp observable, with the same fallback as
 * TimestampFallback.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final public class TimestampFallbackAlt extends Lambda<Observable<? extends org.threeten.bp.Instant>> implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {
	@Override
	public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext $this$then, Temporal item) {
		Observable result;
		Observable it;
		if (item != null) {
			it = item.getTimestampForOrdering();
			if (it != null) {
				result = it;
				return result;
			}
		}

		// A null item, or a null timestamp observable, leads here; NULL_VALUE stands in, so the
		// function never returns null.
		result = ConstantValueState.NULL_VALUE;
		return result;
	}

	public TimestampFallbackAlt() {
		super(2);
	}
}
