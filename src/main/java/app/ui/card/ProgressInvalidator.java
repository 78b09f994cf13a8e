/*
 * Redraws a ProgressRingView on every progress signal; the signal's value is ignored because draw
 * reads the current progress itself.
 */
package app.ui.card;

import app.data.async.Signal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressInvalidator extends Lambda<Unit> implements Function2<ProgressRingView, Signal<? extends Double>, Unit> {

	public static final ProgressInvalidator instance = new ProgressInvalidator();

	public ProgressInvalidator() {
		super(2);
	}

	@Override
	public Unit invoke(ProgressRingView view, Signal<? extends Double> it) {
		view.invalidate();
		return Unit.INSTANCE;
	}
}
