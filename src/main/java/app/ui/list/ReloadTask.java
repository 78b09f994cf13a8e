/*
 * A Runnable that, when run, tells the given LoadingAdapter that its whole data set changed.
 */
package app.ui.list;

public final class ReloadTask implements Runnable {

	public final LoadingAdapter target;

	@Override
	public final void run() {
		target.notifyDataSetChanged();
	}

	public ReloadTask(LoadingAdapter target) {
		this.target = target;
	}
}
