/*
 * Starts the login flow (mode 0) or the sign-up flow (mode 1) on the DesignApplication when a card
 * button on the no-account screen is tapped. Before starting either flow, it sets the shared
 * canSwitchScreen flag, so SwitchScreenAction moves to the next step once the current account
 * changes.
 */
package app.accountsetup;

import android.content.Context;
import android.view.View;

import app.ui.theme.DesignApplication;
import app.base2.BaseApplication.ModuleNotInitializedException;
import app.ui.split.CardButton;
import app.holder.BooleanCell;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

public final class LoginRegisterClickListener implements View.OnClickListener {

	public final int mode;
	/**
	 * These fields are typed as Object and cast in onClick. view must be a CardButton and
	 * canSwitchScreen a BooleanCell, or the tap fails with a ClassCastException.
	 */
	public final Object view;
	public final Object canSwitchScreen;
	public final Object activity;

	public LoginRegisterClickListener(int mode, Object view, Object canSwitchScreen, Object activity) {
		this.mode = mode;
		this.view = view;
		this.canSwitchScreen = canSwitchScreen;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				((BooleanCell) canSwitchScreen).setValue(Boolean.TRUE);
				DesignApplication application = DesignApplication.instance;
				if (application == null) {
					throw new ModuleNotInitializedException(DesignApplication.class);
				}
				// The flow is started on the tapped button's context, not on the stored activity.
				Context context = ((CardButton) this.view).getContext();
				DesignApplication.startItemOn(application, context, LoginStackItem.class, null, 0, null, 24);
				return;
			}
			case 1: {
				((BooleanCell) canSwitchScreen).setValue(Boolean.TRUE);
				DesignApplication application = DesignApplication.instance;
				if (application == null) {
					throw new ModuleNotInitializedException(DesignApplication.class);
				}
				Context context = ((CardButton) this.view).getContext();
				DesignApplication.startItemOn(application, context, SignUpStackItem.class, null, 0, null, 24);
				return;
			}
			default:
				// Any mode other than 0 or 1 ends here; throw null raises a NullPointerException.
				throw null;
		}
	}
}
