/*
 * Decides whether the hide-local-user action is visible from two loaded values, show-local-user
 * first and prompt second. The result is true only when the first is true and the second false.
 */
package app.account;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocalUserVisibilityPredicate extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
	public LocalUserVisibilityPredicate() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext $receiver, List<? extends Loaded<?>> list) {
		Intrinsics.checkNotNullParameter($receiver, "$this$rawTransform");
		Intrinsics.checkNotNullParameter(list, "list");
		Boolean show = (Boolean) list.get(0).getValue();
		boolean prompt = (Boolean) list.get(1).getValue();
		return show && !prompt;
	}

}
