/*
 * Maps an optional score rating to its value observable so that there is always an observable to
 * subscribe to.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ScoreRating;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final public class ScoreValueFallback extends Lambda<Observable<? extends Double>> implements Function2<WorkContext, ScoreRating, Observable<? extends Double>> {
	@Override
	public Observable<? extends Double> invoke(WorkContext $this$then, ScoreRating received) {
		Observable result;
		Observable it;
		if (received != null) {
			it = received.getValue();
			if (it != null) {
				result = it;
				return result;
			}
		}

		// Covers both a null rating and a rating whose value observable is null; callers get
		// NULL_VALUE, never a null observable.
		result = ConstantValueState.NULL_VALUE;
		return result;
	}

	public ScoreValueFallback() {
		super(2);
	}
}
