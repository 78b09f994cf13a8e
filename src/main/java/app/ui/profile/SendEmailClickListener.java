/*
 * Handles clicks for one fixed snapshot, since VerifiedEmailView creates a new instance per
 * snapshot. A click sends a verification email for that snapshot's user, or does nothing when the
 * user is null.
 */
package app.ui.profile;

import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;

public final class SendEmailClickListener implements View.OnClickListener {
	public final VerifiedEmailView owner;
	public final TaggedData<User> userValue;

	public SendEmailClickListener(VerifiedEmailView owner, TaggedData<User> userValue) {
		this.owner = owner;
		this.userValue = userValue;
	}

	@Override
	public final void onClick(View v) {
		User user = userValue.data;
		if (user == null) {
			return;
		}
		VerifiedEmailView.sendVerificationEmail(owner, user);
	}
}
