package app.consumed.fastcreator;

/**
 * Runs a deferred check. A request superseded by a newer id leaves the loading flag as it is.
 */
public final class LatestCheckRunnable implements Runnable {
	public final PerkLoadState source;

	public LatestCheckRunnable(PerkLoadState source) {
		this.source = source;
	}

	@Override
	public final void run() {
		// latestRequest is read when this runs, so a request started after scheduling turns this
		// into a no-op.
		PerkLoadState source = this.source;
		// Only the most recent request may switch the loading flag on
		if (source.requestId == source.owner.latestRequest.get()) {
			this.source.owner.loading.setValue(true);
		}
	}
}
