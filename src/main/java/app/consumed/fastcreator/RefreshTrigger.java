package app.consumed.fastcreator;

import p3.Unit;
import p3.u.b.Function0;
import p3.u.c.Lambda;

import app.ui.stack2.StackScreen;

public final class RefreshTrigger extends Lambda implements Function0<Unit> {
	public final PerkLoadState source;

	public RefreshTrigger(PerkLoadState source) {
		super(0);
		this.source = source;
	}

	@Override
	public Unit invoke() {
		StackScreen screen = this.source.owner;
		screen.stack.reload(screen);
		return Unit.INSTANCE;
	}
}
