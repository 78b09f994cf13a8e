/*
 * Reloads a videos overlay: the overlay is used as a StackScreen, and its own stack is asked to
 * reload it each time the action is invoked, returning Unit.
 */
package app.ui.datetime2;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedVideosOverlay;

import app.ui.stack2.StackScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda<Unit> implements Function0<Unit> {
	public final ConsumedVideosOverlay overlay;

	public ReloadAction(ConsumedVideosOverlay overlay) {
		super(0);
		this.overlay = overlay;
	}

	@Override
	public Unit invoke() {
		StackScreen screen = this.overlay;
		screen.stack.reload(screen);
		return Unit.INSTANCE;
	}
}
