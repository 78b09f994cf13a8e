/*
 * Reloads a captured stack screen: each call asks the screen's own stack to reload that same
 * screen, and returns Unit.
 */
package app.consumed.fastcreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui.stack2.StackScreen;

public final class RefreshTrigger extends Lambda<Unit> implements Function0<Unit> {
	public final StackScreen source;

	public RefreshTrigger(StackScreen source) {
		super(0);
		this.source = source;
	}

	@Override
	public Unit invoke() {
		StackScreen screen = this.source;
		screen.stack.reload(screen);
		return Unit.INSTANCE;
	}
}
