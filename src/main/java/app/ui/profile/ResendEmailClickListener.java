/*
 * Handles clicks on the link in the unverified-email text. It reads the owner's user snapshot at
 * click time and sends a verification email, doing nothing if the snapshot or its user is null.
 */
package app.ui.profile;

import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;

public final class ResendEmailClickListener implements View.OnClickListener {
	public final VerifiedEmailView owner;

	public ResendEmailClickListener(VerifiedEmailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		TaggedData<User> dataValue = owner.getUser().getCurrent();
		if(dataValue != null) {
			User user = dataValue.data;
			if(user != null) {
				VerifiedEmailView.sendVerificationEmail(owner, user);
			}
		}
	}
}
