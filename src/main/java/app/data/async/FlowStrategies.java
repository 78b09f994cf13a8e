package app.data.async;

public final class FlowStrategies {
	/**
	 * The extension helpers pick one of these two: ASYNC is pending and SYNC is inactive.
	 */
	public static final LoadState ASYNC = LoadState.pending;
	public static final LoadState SYNC = LoadState.inactive;
}
