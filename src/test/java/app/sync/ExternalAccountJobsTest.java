package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.cloud.telreDor.types.trakttv.TraktReceiverActivity;
import com.syvorix.android.everyfad.push.PushReceivedService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import app.account.StringResources;
import app.account.UserAccount;
import app.accounts.TelreDorView;
import app.accounts.UserExternalAccountView;
import app.external.ExternalAccountKind;
import standin.UsersApi;

/** I4–I6: connect a Trakt account, request its sync, reconnect it and see its status, disconnect it. */
@RunWith(RobolectricTestRunner.class)
public class ExternalAccountJobsTest extends SyncJobsBase {

    /** Links a Trakt account on the stand-in, as its website does at the end of Trakt's sign-in. */
    UsersApi.ExternalAccount linkTrakt() throws Exception {
        Constructor<UsersApi.ExternalAccount> create = UsersApi.ExternalAccount.class.getDeclaredConstructor(String.class, String.class);
        create.setAccessible(true);
        UsersApi.ExternalAccount trakt = create.newInstance("trakttv", "alice-trakt");
        account.externalAccounts.put(trakt.aggregationUid, trakt);
        return trakt;
    }

    /** Waits, running posted UI work, until the check (read on the main thread) holds. */
    static void awaitUi(java.util.function.BooleanSupplier check) throws Throwable {
        for (int i = 0; i < 600 && !check.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(check.getAsBoolean());
    }

    /** The page that the app opened in the browser. */
    Uri browserPage() throws Throwable {
        Intent browser = null;
        for (int i = 0; i < 300 && browser == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            browser = shadowOf(activity()).getNextStartedActivity();
        }
        assertNotNull(browser);
        return browser.getData();
    }

    /** Taps the linked account's row, then the named action of its dialog. */
    void rowAction(UserExternalAccountView row, int action) throws Throwable {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = activity().getString(action);
        awaitUi(() -> findByText(layOut(dialog.getWindow().getDecorView()), name) != null);
        findByText(dialog.getWindow().getDecorView(), name).performClick();
        ShadowLooper.idleMainLooper();
    }

    void push(String key, String json) {
        Bundle data = new Bundle();
        data.putString(key, json);
        data.putString("google.sent_time", String.valueOf(System.currentTimeMillis()));
        Robolectric.buildService(PushReceivedService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /**
     * The profile's external accounts card (I4: connect a new account › Trakt opens the browser with the login token and
     * device id; the site's redirect reopens the app through TraktReceiverActivity, which refreshes the user, and the
     * account's row shows), I5 (the row's "request sync" reaches the server; a pushed login error offers "reconnect";
     * a pushed sync shows its date), I6 (the row's "disconnect", confirmed, removes the account on the server).
     */
    @Test
    public void externalAccountJobs() throws Throwable {
        UserAccount user = logIn(false);
        UserProfileStackItem profile = openProfile(user);
        TelreDorView card = awaitView(profile.container, TelreDorView.class);
        View connect = findByText(card, activity().getString(StringResources.users_external_accounts_connect_a_new_account));
        awaitUi(() -> connect.isShown() && connect.hasOnClickListeners());
        connect.performClick();
        ShadowLooper.idleMainLooper();
        Dialog types = ShadowDialog.getLatestDialog();
        awaitUi(() -> find(layOut(types.getWindow().getDecorView()), ListView.class) != null);
        ListView picker = find(types.getWindow().getDecorView(), ListView.class);
        assertEquals(1, picker.getCount());
        assertEquals(ExternalAccountKind.TRAKTTV, picker.getItemAtPosition(0));
        picker.performItemClick(picker.getAdapter().getView(0, null, picker), 0, 0);
        Uri page = browserPage();
        assertEquals("/external_account/trakt/redirect", page.getPath());
        assertEquals(user.getToken(), page.getQueryParameter("login_token"));
        assertTrue(page.getQueryParameter("device_id").length() > 0);

        // Trakt's sign-in done, the site links the account and sends the browser to the redirect
        UsersApi.ExternalAccount trakt = linkTrakt();
        Intent back = Intent.parseUri(page.getQueryParameter("redirect"), Intent.URI_INTENT_SCHEME);
        ResolveInfo receiver = activity().getPackageManager().resolveActivity(back, 0);
        assertEquals(TraktReceiverActivity.class.getName(), receiver.activityInfo.name);
        assertEquals(user.uid, back.getStringExtra("user_uid"));
        Thread.sleep(1100);
        assertTrue(Robolectric.buildActivity(TraktReceiverActivity.class, back).create().get().isFinishing());
        // the refreshed user brings the account's row
        awaitUi(() -> find(card, UserExternalAccountView.class) != null);
        UserExternalAccountView row = find(card, UserExternalAccountView.class);
        awaitUi(() -> "alice-trakt".contentEquals(row.subtitleView.getText()));

        // I5: request sync
        rowAction(row, StringResources.users_external_accounts_request_sync);
        waitFor(() -> trakt.syncRequests == 1);
        awaitUi(() -> activity().getString(StringResources.users_external_accounts_sync_requested).equals(ShadowToast.getTextOfLatestToast()));
        // the server pushes a lost login: the row says so, and "reconnect" opens Trakt's sign-in again
        String info = "5ca7ffff-c47a-11e6-9853-TraktSyncInfoAlice000000";
        String sync = "{\"uid\":\"" + info + "\",\"user_uid\":\"" + user.uid + "\",\"user_external_account_aggregation_uid\":\"" + trakt.aggregationUid;
        push("update_trakt_sync_info", sync + "\",\"login_ok\":false,\"status\":\"ERROR\"}");
        String loginError = activity().getString(StringResources.users_external_accounts_status, activity().getString(StringResources.users_external_accounts_status_login_error));
        awaitUi(() -> loginError.contentEquals(row.infoView.getText()));
        rowAction(row, StringResources.users_external_accounts_reconnect_account);
        assertEquals(user.getToken(), browserPage().getQueryParameter("login_token"));
        // then a finished sync: the row shows its date
        push("update_trakt_sync_info", sync + "\",\"login_ok\":true,\"last_sync\":1700000000000,\"status\":\"SYNCED\"}");
        String synced = activity().getString(StringResources.users_external_accounts_status, activity().getString(
                StringResources.users_external_accounts_status_successful_at_x, DateUtils.formatDateTime(activity(), 1700000000000L, 524305)));
        awaitUi(() -> synced.contentEquals(row.infoView.getText()));

        // I6: disconnect, confirmed
        rowAction(row, StringResources.users_external_accounts_disconnection_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> account.externalAccounts.isEmpty());
        awaitUi(() -> activity().getString(StringResources.users_external_accounts_disconnection_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
