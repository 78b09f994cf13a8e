package app.ui.util;

import java.lang.ref.WeakReference;

/**
 * Runs a runnable that it holds weakly, so that a posted task does not keep its owner alive: once
 * the runnable is collected, running this does nothing.
 */
public final class WeakRunnable implements Runnable {

	public final WeakReference<Runnable> runnable;

	public WeakRunnable(Runnable runnable) {
		this.runnable = new WeakReference<>(runnable);
	}

	@Override
	public void run() {
		final Runnable r = runnable.get();
		if (r != null) {
			r.run();
		}
	}
}
