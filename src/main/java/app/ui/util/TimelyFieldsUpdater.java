/*
 * Worker-thread task that recomputes every time-dependent state currently waiting for a tick.
 */
package app.ui.util;

import app.view.main.MainThread;

import java.util.List;

public final class TimelyFieldsUpdater implements Runnable {
	public static final TimelyFieldsUpdater INSTANCE = new TimelyFieldsUpdater();

	@Override
	public final void run() {
		//Ensure we are on the worker thread
		MainThread.assertWorkerThread();
		List list;
		synchronized (TimelyFieldsState.ALL_TIMELY_FIELDS_WAITING) {
			// Snapshot under the lock, because refreshValue adds to and removes from this same set
			// while the loop runs.
			list = kotlin.collections.CollectionsKt.toList(TimelyFieldsState.ALL_TIMELY_FIELDS_WAITING);
		}
		for(TimelyFieldsState it : (List<TimelyFieldsState>) list) {
			it.refreshValue();
		}
	}
}
