/*
 * A throttler that, when it fires, pushes the owning syncer's pending display options through
 * applyPending. The interval is passed as both throttler arguments.
 */
package app.display.sync;

import app.throttle.Throttler;

public final class SyncTimer extends Throttler {
	public final DisplayOptionsSyncer displayOptionsSyncer;
	@Override
	public void onTrigger() {
		displayOptionsSyncer.applyPending();
	}
	public SyncTimer(DisplayOptionsSyncer syncer, long interval) {
		super(interval, interval);
		this.displayOptionsSyncer = syncer;
	}
}
