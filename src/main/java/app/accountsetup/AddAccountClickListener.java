/*
 * When the add-account row is tapped, sets the shared canSwitchScreen flag and then opens the
 * login-or-register dialog. Setting the flag lets MultiSwitchScreenAction advance on the next
 * current-account change.
 */
package app.accountsetup;

import android.view.View;

import app.account.LoginOrRegisterDialog;
import app.kit.android.setup.SetupActivity2;
import app.holder.BooleanCell;

public final class AddAccountClickListener implements View.OnClickListener {
	public final BooleanCell canSwitchScreen;
	public final SetupActivity2 activity;

	public AddAccountClickListener(BooleanCell canSwitchScreen, SetupActivity2 activity) {
		this.canSwitchScreen = canSwitchScreen;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		canSwitchScreen.setValue(Boolean.TRUE);
		new LoginOrRegisterDialog(activity).show();
	}
}
