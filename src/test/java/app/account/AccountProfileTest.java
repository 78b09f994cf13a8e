/*
 * Runs one long Robolectric scenario on a single signed-in account: profile refresh, the terms
 * screen, e-mail verification, password change, password reset by link, and account deletion. The
 * sections run in order and share state: each works with the stored token and password that the
 * section before it left on the server. For example, the deletion step has to use the password set
 * by the reset step. The e-mailed links are simulated by building their activities from VIEW
 * intents, and every link activity is torn down before the next section starts.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.syvorix.android.cloud.activities.EmailVerificationActivity;
import com.syvorix.android.cloud.activities.PasswordRecoveryActivity;
import com.syvorix.android.cloud.screen.ChangePasswordStackItem;
import com.syvorix.android.cloud.screen.DeleteAccountStackItem;
import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.cloud.screen.RequestPasswordResetStackItem;
import com.syvorix.android.cloud.screen.SendVerificationEmailStackItem;
import com.syvorix.android.cloud.screen.TOSStackItem;
import com.syvorix.android.cloud.screen.UserProfileStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.listeners.ListenerReference;
import app.listeners.WeakListenerSupport;
import app.ui.theme.DesignActivity;
import standin.UsersApi;

/** A5, A7–A10, A12, A14: the profile and what it opens, the e-mailed links, password and deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends AccountTestBase {

    /** Opens the activity that an e-mailed link starts, with its ?token=. */
    static ActivityController<? extends DesignActivity> openLink(Class<? extends DesignActivity> type, String path, String token) {
        // The token is appended without encoding, so it has to be a string that is valid in a
        // query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://users.example/" + path + "?token=" + token));
        // setup takes the activity through create, start and resume, and idling the looper runs
        // what those posted, so the activity has acted on its link by the time it is returned.
        ActivityController<? extends DesignActivity> controller = Robolectric.buildActivity(type, link).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The last entry of the activity's screen list is the top screen; on an empty list the index
     * is 0 - 1 = -1 and get throws.
     */
    static Object top(DesignActivity activity) {
        return activity.stackController.screens.get(activity.stackController.screens.size() - 1);
    }

    @Test
    public void profileEmailPasswordAndDeletion() throws Exception {
        UsersApi.Account alice = signedIn("alice", "s3cret-pass");

        // A5: the own profile from the drawer; pull-to-refresh reads the user again from the server.
        UserProfileStackItem profile = openOwnProfile(alice.uid);
        waitFor(() -> findText(profile.contentLayout, "alice") != null);
        // Only the server's record changes, so the new username shows up only after onRefresh
        // reads the user again.
        alice.username = "alice_l";
        profile.onRefresh();
        waitFor(() -> findText(profile.contentLayout, "alice_l") != null);

        // A14: Terms of Service from the profile's actions.
        clickButton(profile.headerView, activity().getString(StringResources.users_tos_view_action));
        TOSStackItem tos = (TOSStackItem) top();
        waitFor(() -> String.valueOf(find(activity().layoutManager, TOSStackItem.TosContentView.class).termsText.getText()).contains("By using the services you agree to these terms."));
        // Pops the terms screen, so the following clicks go to the profile header again.
        activity().onBackPressed();

        // A7: a link with an unknown token says so; send the verification e-mail, then open the e-mailed link.
        ActivityController<? extends DesignActivity> unknown = openLink(EmailVerificationActivity.class, "email/verify", "unknown-token");
        String invalidLink = activity().getString(StringResources.users_verify_email_error_invalid_token);
        waitFor(() -> findText(unknown.get().getWindow().getDecorView(), invalidLink) != null);
        // The link activity is taken through pause, stop and destroy, so it does not keep running
        // while the later sections run.
        unknown.pause().stop().destroy();
        clickButton(profile.headerView, activity().getString(StringResources.users_verify_email_action));
        SendVerificationEmailStackItem send = (SendVerificationEmailStackItem) top();
        send.emailButton.performClick();
        waitFor(() -> !server.users.verificationTokens.isEmpty());
        // Takes the first key, which is the token just sent, since this section sends only one
        // verification e-mail.
        String verifyToken = server.users.verificationTokens.keySet().iterator().next();
        ActivityController<? extends DesignActivity> verification = openLink(EmailVerificationActivity.class, "email/verify", verifyToken);
        waitFor(() -> alice.emailVerified);
        verification.pause().stop().destroy();

        // A10: change the password while logged in: the new token is saved.
        String oldToken = storedToken(alice.uid);
        clickButton(profile.headerView, activity().getString(StringResources.users_password_change_action));
        ChangePasswordStackItem change = (ChangePasswordStackItem) top();
        change.oldPasswordField.getEditText().setText("wrong-pass");
        change.newPasswordField.getPasswordLayout().getEditText().setText("n3w-secret");
        change.newPasswordField.getConfirmLayout().getEditText().setText("n3w-secret");
        change.actionButton.performClick();
        String wrongPassword = activity().getString(StringResources.users_error_wrong_password);
        waitFor(() -> change.messageView != null && findText(change.messageView, wrongPassword) != null);
        // A wrong old password must leave the server's password unchanged.
        assertEquals("s3cret-pass", alice.password);
        change.oldPasswordField.getEditText().setText("s3cret-pass");
        change.actionButton.performClick();
        waitFor(() -> "n3w-secret".equals(alice.password) && !oldToken.equals(storedToken(alice.uid)));
        // The newly stored token must map to this account's uid in the server's token table, not
        // only differ from the old one.
        assertEquals(alice.uid, server.users.tokens.get(storedToken(alice.uid)));
        // OK closes the screen, and its accounts listener leaves the shared account set with it.
        clickButton(change.messageView, activity().getString(android.R.string.ok));
        waitFor(() -> !activity().stackController.screens.contains(change));
        ListenerReference[] accountsListeners = ((WeakListenerSupport<?>) AccountManager.getInstance().userData.localActionsPending.asFlow().getListeners()).getReferencesArray();
        // A null array means no listeners are registered, which also passes; otherwise no
        // reference may still hold the closed screen's listener.
        assertTrue(accountsListeners == null || Arrays.stream(accountsListeners).noneMatch(r -> r.get() == change.accountsListener));

        // A8: request a reset e-mail from the login form's link.
        LoginStackItem.LoginForm form = openLogin();
        // The login field holds the account's e-mail before the recover link is clicked, and the
        // reset request is made for that address.
        form.getLoginField().getEditText().setText("alice@example.org");
        form.getRecoverLink().performClick();
        RequestPasswordResetStackItem request = (RequestPasswordResetStackItem) top();
        request.sendButton.performClick();
        // Reset tokens map to uids, so the request is done once some token maps to this account.
        waitFor(() -> server.users.resetTokens.containsValue(alice.uid));

        // A9: a link with an unknown token offers a new one; reset the password from the e-mailed link.
        ActivityController<? extends DesignActivity> unknownReset = openLink(PasswordRecoveryActivity.class, "password/reset", "unknown-token");
        // The screen is read from the link activity's own stack, not from the main activity's.
        ChangePasswordStackItem badReset = (ChangePasswordStackItem) top(unknownReset.get());
        badReset.newPasswordField.getPasswordLayout().getEditText().setText("r3set-secret");
        badReset.newPasswordField.getConfirmLayout().getEditText().setText("r3set-secret");
        badReset.actionButton.performClick();
        String invalidReset = activity().getString(StringResources.users_password_reset_error_invalid_token);
        waitFor(() -> findText(badReset.messageView, invalidReset) != null);
        // With an unknown token, the message must also offer a button for requesting a new link.
        assertNotNull(findButton(badReset.messageView, activity().getString(StringResources.users_password_reset_request_new_link)));
        unknownReset.pause().stop().destroy();
        // After the unknown-token attempt, the server holds the token requested earlier, which is
        // taken as the first key.
        String resetToken = server.users.resetTokens.keySet().iterator().next();
        ActivityController<? extends DesignActivity> recovery = openLink(PasswordRecoveryActivity.class, "password/reset", resetToken);
        ChangePasswordStackItem reset = (ChangePasswordStackItem) top(recovery.get());
        reset.newPasswordField.getPasswordLayout().getEditText().setText("r3set-secret");
        reset.newPasswordField.getConfirmLayout().getEditText().setText("r3set-secret");
        reset.actionButton.performClick();
        waitFor(() -> "r3set-secret".equals(alice.password));
        // A used reset token must be removed from the server.
        assertTrue(server.users.resetTokens.isEmpty());
        recovery.pause().stop().destroy();

        // A12: delete the account with its password: gone on the server and here.
        UserProfileStackItem ownProfile = openOwnProfile(alice.uid);
        clickButton(ownProfile.headerView, activity().getString(StringResources.users_delete_account_action));
        DeleteAccountStackItem delete = (DeleteAccountStackItem) top();
        delete.passwordField.getEditText().setText("r3set-secret");
        delete.deleteButton.performClick();
        // The account leaves the device's list before its stored row is deleted on a worker.
        waitFor(() -> !server.users.accounts.containsKey(alice.uid) && account(alice.uid) == null && storedToken(alice.uid) == null);
    }
}
