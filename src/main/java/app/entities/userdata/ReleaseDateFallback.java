/*
 * Maps an optional release to its date observable, so that a missing release or date still yields
 * an observable.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.internal.Lambda;

public final class ReleaseDateFallback extends Lambda<Observable<? extends Temporal>> implements kotlin.jvm.functions.Function2<WorkContext, ReleaseInfo, Observable<? extends Temporal>> {
	@Override
	public Observable<? extends Temporal> invoke(WorkContext $this$then, ReleaseInfo received) {
		Observable result;
		Observable it;
		if (received != null) {
			it = received.getDate();
			if (it != null) {
				result = it;
				return result;
			}
		}

		// Reached when the release is null or has no date observable; the constant null state
		// keeps the result usable downstream.
		result = ConstantValueState.NULL_VALUE;
		return result;
	}

	public ReleaseDateFallback() {
		super(2);
	}
}
