/*
 * Builds and posts an ongoing, high-priority notification asking one account to re-authenticate.
 * Callers set the title and text from string resources, then call show. The tag includes the
 * account uid and the id is always 0, so each account has at most one such notification. The
 * static cancel method removes it using the same tag. The channel id must match the one created in
 * AccountManager.onCreate2.
 */
package app.account;

import app.core.DrawableIds;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvorix.android.cloud.activities.ReauthenticateActivity;
import com.syvorix.android.cloud.communication.RemoveAccountBroadcastReceiver;
import com.syvorix.android.moviesfad.MoviesfadApplication;

import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.Signal;

public class ReauthNotification {

	private final UserAccount account;
	private final Context context;
	private final NotificationCompat.Builder notificationBuilder;
	/**
	 * When false, setOnlyAlertOnce(true) lets a repost under the same tag update without alerting
	 * again.
	 */
	public final boolean alertEveryUpdate;
	private CharSequence title, text;

	/**
	 * Tag prefix and id 0 must stay identical to those in show, or cancelling misses the posted
	 * notification.
	 */
	public static void cancelNotification(Context context, String userUid) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			notificationManager.cancel("com.syvorix.android.cloud.CatastrophicUserNotification." + userUid,
					0);
		}
	}

	public ReauthNotification(UserAccount account, Context context, boolean alertEveryUpdate) {
		this.account = account;
		this.context = context;
		notificationBuilder = new NotificationCompat.Builder(context, "com.syvorix.android.cloud.CloudApplicationInterface.CATASTROPHIC_EVENTS_NOTIFICATION_CHANNEL_ID");
		this.alertEveryUpdate = alertEveryUpdate;
	}

	public ReauthNotification setText(int res) {
		this.text = context.getString(res);
		return this;
	}

	public ReauthNotification setTitle(int res) {
		this.title = context.getString(res);
		return this;
	}

	/**
	 * Does nothing when no NotificationManager is available; a null title or text is left out of
	 * both the builder and the big-text style.
	 */
	public void show() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

			if (title != null) {
				notificationBuilder.setContentTitle(title);
				style.setBigContentTitle(title);
			}
			if (text != null) {
				notificationBuilder.setContentText(text);
				style.bigText(text);
			}

			notificationBuilder.setStyle(style);

			// Both icons come from the running application, cast to its concrete application
			// class.
			notificationBuilder.setSmallIcon(((MoviesfadApplication) BaseApplication.getInstance()).getNotificationIcon());
			notificationBuilder.setLargeIcon(((MoviesfadApplication) BaseApplication.getInstance()).getNotificationLargeIcon(context));
			notificationBuilder.setOngoing(true);
			notificationBuilder.setOnlyAlertOnce(!alertEveryUpdate);
			notificationBuilder.setShowWhen(true);
			notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

			// Summary name: the local-user string for the local account, else the loaded username,
			// else the loaded email, else no summary at all.
			String accountName;
			if (account.isLocal()) {
				accountName = BaseApplication.getInstance().getString(StringResources.users_common_local_user);
			} else {
				Signal<String> nameSignal = account.user.getUsername().getValue();
				if (nameSignal instanceof Loaded) {
					accountName = ((Loaded<String>) nameSignal).getValue();
				} else {
					nameSignal = account.user.email(account.user).getValue();
					if (nameSignal instanceof Loaded) {
						accountName = ((Loaded<String>) nameSignal).getValue();
					} else {
						accountName = null;
					}
				}
			}

			if (accountName != null) {
				style.setSummaryText(accountName);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				notificationBuilder.setCategory(Notification.CATEGORY_ERROR);
			}

			// One PendingIntent serves both the content tap and the reauthenticate action,
			// carrying the title and text as plain strings.
			PendingIntent openIntent = ReauthenticateActivity.createPendingIntent(context, account, title != null ? title.toString() : null, text != null ? text.toString() : null);
			notificationBuilder.setContentIntent(openIntent);

			// The logout action's intent passes true along with the uid to the account-removal
			// receiver.
			notificationBuilder.addAction(DrawableIds.ic_logout_24dp, context.getString(StringResources.users_common_logout_action), RemoveAccountBroadcastReceiver.createRemoveAccountIntent(context, account.uid, true));
			notificationBuilder.addAction(DrawableIds.ic_authenticate_24dp, context.getString(StringResources.users_common_reauthenticate), openIntent);

			notificationManager.notify("com.syvorix.android.cloud.CatastrophicUserNotification." + account.uid,
					0,
					notificationBuilder.build());
		}
	}
}
