package app.setup.tutorial;

import p3.u.b.Function0;
import p3.u.c.Intrinsics;

/**
 * Adapts a Function0 for postDelayed. The action's result is not used.
 */
public final class DelayedRunnable implements Runnable {

	public final Function0<?> action;

	@Override
	public final void run() {
		Object result = action.invoke();
		Intrinsics.b(result, "invoke(...)");
	}

	public DelayedRunnable(Function0<?> action) {
		this.action = action;
	}
}
