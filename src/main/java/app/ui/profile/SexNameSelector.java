/*
 * Maps a sex value to its name stream. A null sex, or a null name stream, gives the constant null
 * state, so the next step always gets a stream and can substitute fallback text.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.Sex;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SexNameSelector extends Lambda<Observable<String>> implements Function2<WorkContext, Sex, Observable<String>> {
	public SexNameSelector() {
		super(2);
	}

	@Override
	public Observable<String> invoke(WorkContext $this$then, Sex s) {
		Observable<String> ret = s != null ? s.getName() : null;
		return ret != null ? ret : ConstantValueState.NULL_STATE;
	}
}
