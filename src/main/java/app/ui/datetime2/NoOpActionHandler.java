/*
 * Accepts a flow result and does nothing with it, returning Unit; only a null argument has an
 * effect, since the non-null check throws.
 */
package app.ui.datetime2;

import app.consumption.creator.FlowResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionHandler extends Lambda<Unit> implements Function1<FlowResult, Unit> {
	public static final NoOpActionHandler INSTANCE = new NoOpActionHandler();

	public NoOpActionHandler() {
		super(1);
	}

	@Override
	public Unit invoke(FlowResult it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return Unit.INSTANCE;
	}
}
