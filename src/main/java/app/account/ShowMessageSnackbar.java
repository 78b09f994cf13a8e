/*
 * Shows the stored message in a short Snackbar on the first resumed activity. Nothing is shown
 * when no activity is resumed.
 */
package app.account;

import com.google.android.material.snackbar.Snackbar;

import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.base2.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ShowMessageSnackbar extends Lambda<Unit> implements Function0<Unit> {
	public final CharSequence message;

	public ShowMessageSnackbar(CharSequence message) {
		super(0);
		this.message = message;
	}

	@Override
	public Unit invoke() {
		DesignApplication application = DesignApplication.instance;
		// If the application instance is not set yet, NotInitializedException is thrown; the
		// Snackbar is not skipped silently.
		if(application == null) {
			throw new BaseApplication.NotInitializedException(DesignApplication.class);
		}
		DesignActivity a = CollectionsKt.firstOrNull(application.getResumedActivities());
		if(a != null) {
			// The Snackbar is anchored to the activity's content container view and uses
			// LENGTH_SHORT.
			Snackbar.make(a.contentView.getContentContainerView(), message, Snackbar.LENGTH_SHORT).show();
		}
		return Unit.INSTANCE;
	}
}
