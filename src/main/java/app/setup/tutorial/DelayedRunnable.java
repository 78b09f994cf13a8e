/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted to a view; run invokes it and requires
 * a non-null result.
 */
package app.setup.tutorial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable implements Runnable {

	public final Function0<?> action;

	@Override
	public final void run() {
		Object result = action.invoke();
		Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
	}

	public DelayedRunnable(Function0<?> action) {
		this.action = action;
	}
}
