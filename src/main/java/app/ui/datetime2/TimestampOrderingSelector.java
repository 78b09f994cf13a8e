/*
 * Picks the observable instant used to order a temporal value. A non-null temporal yields its
 * getTimestampForOrdering observable. A null temporal, or a null observable from it, yields the
 * shared NULL_STATE, so callers always get a non-null observable. ConsumedEntityTimestampMapper
 * applies it through flatMapWithStrategy.
 */
package app.ui.datetime2;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.WorkContext;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class TimestampOrderingSelector extends Lambda<Observable<? extends Instant>> implements Function2<WorkContext, Temporal, Observable<? extends Instant>> {
	public TimestampOrderingSelector() {
		super(2);
	}

	@Override
	public Observable<? extends Instant> invoke(WorkContext receiver, Temporal temporal) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
		Observable timestampForOrdering;
		if (temporal != null) {
			timestampForOrdering = temporal.getTimestampForOrdering();
			if (timestampForOrdering != null) {
				return timestampForOrdering;
			}
		}
		ConstantValueState.Companion companion = ConstantValueState.Companion;
		timestampForOrdering = ConstantValueState.NULL_STATE;
		return timestampForOrdering;
	}
}
