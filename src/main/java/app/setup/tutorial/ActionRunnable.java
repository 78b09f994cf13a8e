package app.setup.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a step view's show or hide action when posted to a view.
 */
public final class ActionRunnable implements Runnable {
	public final Function0<Unit> action;

	public ActionRunnable(Function0<Unit> action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.invoke();
	}
}
