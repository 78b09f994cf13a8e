/*
 * Builds a vertical bar of borderless action buttons for one user: verify email, view terms and
 * change password, then a row that splits log out and delete account equally. Each click handler
 * reads the user field only when tapped, so setUser must run before any button is clicked. setUser
 * also shows the verify button only while the email is known to be unverified.
 */
package app.ui.profile;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvorix.android.cloud.screen.ChangePasswordStackItem;
import com.syvorix.android.cloud.screen.DeleteAccountStackItem;
import com.syvorix.android.cloud.screen.SendVerificationEmailStackItem;
import com.syvorix.android.cloud.screen.TOSStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.account.Colors;
import app.account.LogoutDialog;
import app.account.StringResources;
import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.dataflow.operators.ParcelUtil;
import app.ui.util.ColorUtils;
import app.ui.util.ViewStyles;
import view.binding.ViewBindingsKt;

public class AccountActionsView extends LinearLayout {
	/**
	 * Written by setUser and read by the click handlers, so a tap uses the latest snapshot's user.
	 */
	public User user;
	public final Button verifyButton;

	public AccountActionsView(Context context) {
		super(context, null, android.R.attr.buttonBarButtonStyle);
		setOrientation(VERTICAL);

		//Verify email button
		verifyButton = createActionButton(StringResources.users_verify_email_action, $ -> SendVerificationEmailStackItem.startSendVerificationEmail(getContext(), user.getUid(), false));
		addView(verifyButton);
		//End verify email button

		//TOS button
		Button tosButton = createActionButton(StringResources.users_tos_view_action, $ -> TOSStackItem.open(getContext()));
		addView(tosButton);
		//End TOS button

		//Change password button
		Button changePasswordButton = createActionButton(StringResources.users_password_change_action, $ -> ChangePasswordStackItem.showForUser(getContext(), user.getUid()));
		addView(changePasswordButton);
		//End change password button

		//Log out button
		LinearLayout buttonsView = new LinearLayout(getContext());
		addView(buttonsView);
		{
			// Width 0 with weight 1 in both params gives the two buttons equal halves of the row.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			Button logoutButton = createActionButton(StringResources.users_common_logout_action, $ -> new LogoutDialog(getContext(), user).show());
			buttonsView.addView(logoutButton, p);
			//End logout button

			//Delete account button
			LinearLayout.LayoutParams pDel = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			Button deleteAccountButton = createActionButton(StringResources.users_delete_account_action, $ -> DeleteAccountStackItem.showForUser(getContext(), user.getUid()));
			buttonsView.addView(deleteAccountButton, pDel);
			// The red is resolved once here against the current context and set through a constant
			// field.
			ViewBindingsKt.setTextColor(deleteAccountButton, ParcelUtil.findOrCreateField(ColorUtils.resolveColor(getContext(), Colors.md_red_700)));
			//End delete account button
		}
	}

	/**
	 * Returns the button unattached, so the caller picks the parent and layout params.
	 */
	public final Button createActionButton(int stringId, OnClickListener l) {
		String text = getContext().getString(stringId);

		//Button
		Button b = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
		ViewStyles.applyTextStyle(b);
		b.setText(text);
		b.setOnClickListener(l);
		//End button

		return b;
	}

	public void setUser(TaggedData<User> snapshot) {
		this.user = snapshot.data;
		// Each call installs a visibility binding from the new snapshot.
		ViewBindingsKt.setVisible(verifyButton, user.isEmailVerified(snapshot.user).asFlow().map(AccountActionsView::isUnverified));
	}

	/**
	 * Only a Loaded FALSE gives true; a Loaded TRUE, a null value or any other signal type gives
	 * false, so the button stays hidden while loading.
	 */
	public static Boolean isUnverified(Signal<Boolean> signal) {
		return signal instanceof Loaded && Boolean.FALSE.equals(((Loaded<Boolean>) signal).value);
	}
}
