/*
 * Maps a user snapshot to text: person, then sex through SexSelector, then that sex's name through
 * SexNameSelector on the synchronous strategy. A null name becomes the unspecified text, read from
 * the host view's context.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.Sex;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DisplayNameSelector extends Lambda<Observable<String>> implements Function2<WorkContext, TaggedData<User>, Observable<String>> {
	public final UserView host;

	public DisplayNameSelector(UserView host) {
		super(2);
		this.host = host;
	}

	@Override
	public Observable<String> invoke(WorkContext wc, TaggedData<User> d) {
		Observable<Sex> sex = d.data.getPerson()
				.flatMap(new SexSelector(d));
		Observable<String> name;
		// A null from either step falls back to the constant null state, so the fallback still
		// produces the unspecified text.
		if (sex == null || (name = sex.flatMapWithStrategy(FlowStrategies.SYNC, new SexNameSelector())) == null) {
			name = ConstantValueState.NULL_STATE;
		}
		return name.mapSafe(new UnspecifiedFallback(this));
	}
}
