/*
 * Reports each layout stack change to Firebase Analytics as a screen view, naming the screen by
 * the top screen's simple class name and its class by the full name.
 */
package app.core;

import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ScreenTrackerListener implements DesignApplication.ActivityCallback {

	@Override
	public void onStackChanged(final DesignActivity activity, final StackManager layoutStackManager, final StackScreen<?, ?, ?> top) {
		// Exceptions are swallowed, so a tracking failure cannot disturb the stack change.
		try {
			final FirebaseAnalytics tracker = AnalyticsApplication.getInstance().analytics.getCurrent();
			if (tracker != null)
				tracker.setCurrentScreen(activity, top.getClass().getSimpleName(), top.getClass().getName());
		} catch (final Exception e) {//Ignore all errors
		}
	}
}
