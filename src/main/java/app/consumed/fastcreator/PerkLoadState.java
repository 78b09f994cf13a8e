package app.consumed.fastcreator;

import java.util.concurrent.atomic.AtomicInteger;

import app.dataflow.MutableField;

/**
 * The state a deferred LatestCheckRunnable looks at: the id of the request that scheduled it, and
 * the owner that counts the requests and holds the loading flag.
 */
public final class PerkLoadState {
	public final int requestId;
	public final Owner owner;

	public PerkLoadState(int requestId, Owner owner) {
		this.requestId = requestId;
		this.owner = owner;
	}

	/**
	 * Each new request takes the next id from latestRequest; only the holder of the latest id may
	 * switch loading.
	 */
	public static final class Owner {
		public final AtomicInteger latestRequest = new AtomicInteger();
		public final MutableField<Boolean> loading;

		public Owner(MutableField<Boolean> loading) {
			this.loading = loading;
		}
	}
}
