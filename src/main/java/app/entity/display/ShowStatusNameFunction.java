/*
 * Maps a show status to its name attribute as a flow, falling back to a constant null state when
 * the status or its name is missing.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.ShowStatus;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Attribute;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShowStatusNameFunction extends Lambda<Observable<? extends String>> implements Function2<WorkContext, ShowStatus, Observable<? extends String>> {

	public ShowStatusNameFunction() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext $this$then, ShowStatus status) {
		// Both null cases return the same null state, so callers need no separate null check.
		if (status != null) {
			Attribute<String> name = status.getName();
			if (name != null) return name;
		}
		return ConstantValueState.NULL_STATE;
	}
}
