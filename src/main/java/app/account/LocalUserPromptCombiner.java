package app.account;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocalUserPromptCombiner extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
	public LocalUserPromptCombiner() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext c, List<? extends Loaded<? extends Object>> l) {
		// Inputs are hasLocalUser, then localUserHasData. For example, (false, false) gives true
		// and (true, false) gives false.
		boolean hasLocalUser = (boolean) l.get(0).value;
		boolean showLocalUser = (boolean) l.get(1).value;
		return !hasLocalUser || showLocalUser;
	}
}
