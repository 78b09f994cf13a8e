package app.ui.datetime2;

import app.consumption.creator.FlowResult;

import p3.Unit;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Ignores the flow result. Stateless, so the single shared INSTANCE is used.
 */
public final class NoOpActionHandler extends Lambda implements Function1<FlowResult, Unit> {
	public static final NoOpActionHandler INSTANCE = new NoOpActionHandler();

	public NoOpActionHandler() {
		super(1);
	}

	@Override
	public Unit invoke(FlowResult it) {
		Intrinsics.e(it, "it");
		return Unit.INSTANCE;
	}
}
