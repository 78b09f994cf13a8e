/*
 * Drives re-authentication end to end: after the server drops alice's token, a profile refresh
 * raises the app's notification, and a verification e-mail send fails and shows its error.
 * Entering the password in ReauthenticateActivity, built from that notification's saved intent,
 * then stores a new token and clears the error. AccountTestBase supplies sign-in, navigation, the
 * token lookup in the local User table and the waitFor polling. The notification must be captured
 * before the activity is built, because its PendingIntent is what opens that screen.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import com.syvorix.android.cloud.activities.ReauthenticateActivity;
import com.syvorix.android.cloud.screen.ReauthenticateStackItem;
import com.syvorix.android.cloud.screen.SendVerificationEmailStackItem;
import com.syvorix.android.cloud.screen.UserProfileStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.UsersApi;

/** A11: the server no longer knows the token; the notification opens ReauthenticateActivity, whose password renews it. */
@RunWith(RobolectricTestRunner.class)
public class AccountReauthTest extends AccountTestBase {
    @Test
    public void reauthenticateAfterInvalidToken() throws Exception {
        UsersApi.Account alice = signedIn("alice", "s3cret-pass");
        UserProfileStackItem profile = openOwnProfile(alice.uid);

        // The profile's pull-to-refresh meets InvalidLoginToken: the app shows its re-authentication notification.
        String revoked = storedToken(alice.uid);
        // Removing the token from the server's token map makes the next authenticated request fail
        // while the device still holds the old value. That value is kept in revoked for the
        // comparison below.
        server.users.tokens.remove(revoked);
        profile.onRefresh();
        NotificationManager notifications = (NotificationManager) activity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted only after the refresh request returns on a worker, so the
        // test polls for it instead of reading it at once.
        waitFor(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        PendingIntent open = Shadows.shadowOf(notifications).getAllNotifications().get(0).contentIntent;

        // The verification e-mail meets the same InvalidLoginToken: its error hides once the token is renewed.
        clickButton(profile.headerView, activity().getString(StringResources.users_verify_email_action));
        SendVerificationEmailStackItem send = (SendVerificationEmailStackItem) top();
        send.emailButton.performClick();
        // The test waits for retryPending together with a visible message. It is the message
        // hiding later, with no new click, that shows the send was retried after the renewal.
        waitFor(() -> send.retryPending && send.messageView != null && send.messageView.getVisibility() == View.VISIBLE);

        // Building from the PendingIntent's saved intent gives the activity what a tap on the
        // notification would deliver. setup() takes it through create, start and resume.
        ActivityController<ReauthenticateActivity> reauth = Robolectric.buildActivity(ReauthenticateActivity.class, Shadows.shadowOf(open).getSavedIntent()).setup();
        ReauthenticateStackItem item = (ReauthenticateStackItem) AccountProfileTest.top(reauth.get());
        // The screen fills in the password field and the user state after setup, so both are
        // awaited before typing.
        waitFor(() -> item.passwordField != null && item.userState.getCurrent() != null);
        item.passwordField.getEditText().setText("s3cret-pass");
        item.actionButton.performClick();
        // Success is a stored token that exists and differs from the revoked one. The next line
        // checks that the server maps it back to alice's uid.
        waitFor(() -> storedToken(alice.uid) != null && !revoked.equals(storedToken(alice.uid)));
        assertEquals(alice.uid, server.users.tokens.get(storedToken(alice.uid)));
        waitFor(() -> send.messageView != null && send.messageView.getVisibility() == View.GONE);
        // This activity is torn down here because the base class's controller holds only
        // MainActivity.
        reauth.pause().stop().destroy();
    }
}
