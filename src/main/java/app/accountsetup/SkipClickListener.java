/*
 * Moves the setup activity straight to its next screen when skip is tapped. It neither touches the
 * canSwitchScreen flag nor changes any account.
 */
package app.accountsetup;

import android.view.View;

import app.kit.android.setup.SetupActivity2;
import app.holder.BooleanCell;

public final class SkipClickListener implements View.OnClickListener {
	public final SetupActivity2 activity;

	public SkipClickListener(BooleanCell canSwitchScreen, SetupActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showNext();
	}
}
