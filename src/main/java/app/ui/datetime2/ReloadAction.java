package app.ui.datetime2;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedVideosOverlay;

import app.ui.stack2.StackScreen;

import p3.Unit;
import p3.u.b.Function0;
import p3.u.c.Lambda;

public final class ReloadAction extends Lambda implements Function0<Unit> {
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
