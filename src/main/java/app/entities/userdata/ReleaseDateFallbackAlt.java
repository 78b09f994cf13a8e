/*
 * Gives an optional release's date observable, in the same way as ReleaseDateFallback, so that a
 * missing release or date never yields a null observable.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.Temporal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final public class ReleaseDateFallbackAlt extends Lambda<Observable<? extends Temporal>> implements Function2<WorkContext, ReleaseInfo, Observable<? extends Temporal>> {
	@Override
	public Observable<? extends Temporal> invoke(WorkContext $this$then, ReleaseInfo release) {
		Observable result;
		Observable it;
		if (release != null) {
			it = release.getDate();
			if (it != null) {
				result = it;
				return result;
			}
		}

		// Reached when the release or its date is null; NULL_VALUE is returned instead of null, so
		// callers need no null check.
		result = ConstantValueState.NULL_VALUE;
		return result;
	}

	public ReleaseDateFallbackAlt() {
		super(2);
	}
}
