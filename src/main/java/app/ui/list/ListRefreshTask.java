/*
 * A Runnable that, when run, asks the given LoadingAdapter to retry its failed load.
 */
package app.ui.list;

public final class ListRefreshTask implements Runnable {

	public final LoadingAdapter target;

	public ListRefreshTask(LoadingAdapter target) {
		this.target = target;
	}

	@Override
	public final void run() {
		target.retryFailedLoad();
	}
}
