package com.syvorix.android.cloud.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvorix.android.cloud.screen.ReauthenticateStackItem;

import app.account.UserAccount;
import app.ui.theme.DesignActivity;

/**
 * Activity used to reauthenticate a user logged in the device.
 */
public class ReauthenticateActivity extends DesignActivity {

	/**
	 * Returns a {@link PendingIntent} that can be used as the pending intent of a notification which will
	 * open this activity when clicked
	 * @param context A context
	 * @param userToReauthenticate The user to reauthenticate
	 * @param notificationTitle A notification title
	 * @param notificationMessage A notification message
	 * @return A {@link PendingIntent}
	 */
	public static PendingIntent createPendingIntent(Context context, UserAccount userToReauthenticate, String notificationTitle, String notificationMessage) {
		// Local users cannot be reauthenticated, so callers must check isLocal first. The
		// exception is thrown before any intent is built.
		if (userToReauthenticate.isLocal()) {
			throw new IllegalArgumentException("Cannot reauthenticate a local user!");
		}
		final Intent intent = new Intent(context, ReauthenticateActivity.class)
				.putExtra("com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM", ReauthenticateStackItem.class)
				.putExtra("com.syvorix.android.design.DesignActivity.EXTRA_FLAGS", 1);
		final Bundle args = new Bundle();
		args.putString("com.syvorix.android.cloud.screen.ReauthenticateStackItem.EXTRA_USER_UID", userToReauthenticate.uid);
		args.putString("com.syvorix.android.cloud.screen.ReauthenticateStackItem.EXTRA_TITLE", notificationTitle);
		args.putString("com.syvorix.android.cloud.screen.ReauthenticateStackItem.EXTRA_MESSAGE", notificationMessage);

		//Each user gets its own request code
		int requestCode = userToReauthenticate.uid.hashCode();
		return PendingIntent.getActivity(context, requestCode, intent.putExtra("com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM_ARGUMENTS", args), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Starts on ReauthenticateStackItem with no arguments. The pending intent above supplies the
	 * stack item and its user, title and message through extras.
	 */
	@Override
	public StackItem getStartItem() {
		return new StackItem(ReauthenticateStackItem.class);
	}

}
