package app.datetime.timezone;

import android.view.View;
import android.widget.HorizontalScrollView;

/* Hides both the compact and the expanded list of the row */
public final class HideScrollRunnable implements Runnable {

	/**
	 * Run by the transition animator. Both lists of the owner must already exist.
	 */
	public HideScrollRunnable(ConsumedOptionsRow optionsContainer) {
		this.owner = optionsContainer;
	}

	@Override
	public final void run() {
		ConsumedOptionsRow optionsContainer = owner;
		HorizontalScrollView hsv = optionsContainer.compactList;
		// Both lists are hidden, so only the transition list is visible.
		hsv.setVisibility(View.INVISIBLE);
		HorizontalScrollView scrollView = optionsContainer.expandedList;
		scrollView.setVisibility(View.INVISIBLE);

	}

	public final ConsumedOptionsRow owner;
}
