package app.personalnote.ui;

import app.ui.widget2.FlowLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A {@link Function1} which does nothing with the given {@link FlowLayout}.
 */
public final class EmptyContentSetup implements Function1<FlowLayout, Unit> {
	public static final EmptyContentSetup INSTANCE = new EmptyContentSetup();

	@Override
	public Unit invoke(FlowLayout flowLayout) {
		return Unit.INSTANCE;
	}
}
