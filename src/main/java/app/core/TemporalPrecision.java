/*
 * Maps a temporal's precision observable through TemporalFilter, so the result carries the
 * temporal or null depending on its current precision.
 */
package app.core;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TemporalPrecision extends Lambda<Observable<? extends Temporal>> implements Function2<WorkContext, Temporal, Observable<? extends Temporal>> {
	@Override
	public Observable<? extends Temporal> invoke(WorkContext context, Temporal temporal) {
		Observable<? extends Temporal> result;
		if (temporal != null) {
			// A null temporal, or a null from mapSafe, falls back to the shared null state.
			result = temporal.getPrecision().mapSafe(new TemporalFilter(temporal));
			if (result != null) {
				return result;
			}
		}
		result = ConstantValueState.NULL_STATE;
		return result;
	}

	public TemporalPrecision() {
		super(2);
	}
}
