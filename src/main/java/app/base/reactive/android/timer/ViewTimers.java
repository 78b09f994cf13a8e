package app.base.reactive.android.timer;

import android.view.View;

import app.dataflow.Field2;
import app.dataflow.field.MutableState;

/**
 * Timers that run on a view's main thread and only while the view is attached to a window.
 */
public final class ViewTimers {

	private ViewTimers() {
	}

	/**
	 * A count that starts at 0 and goes up by one every periodMillis while the view is attached;
	 * the timer pauses while the view is detached and goes on counting when it is attached again.
	 */
	public static Field2<Integer> ticker(final View view, final long periodMillis) {
		final MutableState<Integer> count = new MutableState<>(0);
		final Runnable tick = new Runnable() {
			@Override
			public void run() {
				Integer current = count.getValue();
				count.setValue(current == null ? 1 : current + 1);
				view.postDelayed(this, periodMillis);
			}
		};
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				v.removeCallbacks(tick);
				v.postDelayed(tick, periodMillis);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.removeCallbacks(tick);
			}
		});
		if (view.isAttachedToWindow()) {
			view.postDelayed(tick, periodMillis);
		}
		return count;
	}
}
