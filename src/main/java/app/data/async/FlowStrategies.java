package app.data.async;

public final class FlowStrategies {
	/**
	 * The extension helpers pick one of these two: ASYNC is pending and SYNC is inactive.
	 */
	public static final LoadState ASYNC = LoadState.pending;
	public static final LoadState SYNC = LoadState.inactive;
	/**
	 * DEFAULT is active, the strategy createTask takes when none is given; COMBINE is inactive,
	 * the one the zip helpers combine with.
	 */
	public static final LoadState DEFAULT = LoadState.active;
	public static final LoadState COMBINE = LoadState.inactive;
	public static final LoadState inactive = SYNC;
}
