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
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.cloud.telreDor.types.trakttv.TraktReceiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.net.URLDecoder;

import app.account.StringResources;
import app.account.UserAccount;
import app.accounts.TelreDorView;
import app.accounts.UserExternalAccountView;
import standin.UsersApi;

/** I4–I6: connect a Trakt account, request its sync, disconnect it, from the profile's external accounts. */
@RunWith(RobolectricTestRunner.class)
public class ExternalAccountJobsTest extends SyncJobsBase {

    /** Links a Trakt account on the stand-in, as its website does at the end of Trakt's sign-in. */
    void linkTrakt() throws Exception {
        Constructor<UsersApi.ExternalAccount> create = UsersApi.ExternalAccount.class.getDeclaredConstructor(String.class, String.class);
        create.setAccessible(true);
        UsersApi.ExternalAccount trakt = create.newInstance("trakttv", "alice-trakt");
        account.externalAccounts.put(trakt.aggregationUid, trakt);
    }

    TelreDorView externalAccounts(UserAccount user) throws Throwable {
        return awaitView(openProfile(user).container, TelreDorView.class);
    }

    /** Taps the linked account's row and the named action of its dialog. */
    void rowAction(TelreDorView view, int action) throws Throwable {
        UserExternalAccountView row = awaitView(view, UserExternalAccountView.class);
        String name = activity().getString(action);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (row.hasOnClickListeners()) break;
            Thread.sleep(100);
        }
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            View found = findByText(layOut(dialog.getWindow().getDecorView()), name);
            if (found != null) {
                found.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No action " + name);
    }

    /**
     * I4: "connect a new account" › Trakt opens the browser with the login token and device id; its redirect reopens
     * the app, which refreshes the user. I5: the linked account's "request sync" reaches the server, its row shows its
     * status. I6: "disconnect", confirmed, removes it on the server.
     */
    @Test
    public void externalAccountJobs() throws Throwable {
        UserAccount user = logIn(true);
        TelreDorView view = externalAccounts(user);
        View connect = findByText(view, activity().getString(fema.moviesfad.R.string.users_external_accounts_connect_a_new_account));
        for (int i = 0; i < 100 && !connect.hasOnClickListeners(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        connect.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView types = awaitView(picker.getWindow().getDecorView(), ListView.class);
        layOut(picker.getWindow().getDecorView());
        assertEquals(1, types.getAdapter().getCount());
        types.performItemClick(types.getChildAt(0), 0, 0);
        Intent browser = null;
        for (int i = 0; i < 100 && browser == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            browser = shadowOf(activity()).getNextStartedActivity();
        }
        assertNotNull(browser);
        Uri page = browser.getData();
        assertEquals("/external_account/trakt/redirect", page.getPath());
        assertEquals(user.getToken(), page.getQueryParameter("login_token"));
        assertTrue(page.getQueryParameter("device_id").length() > 0);

        // Trakt's sign-in done, the site links the account and sends the browser to the redirect
        linkTrakt();
        Intent back = Intent.parseUri(page.getQueryParameter("redirect"), Intent.URI_INTENT_SCHEME);
        ResolveInfo receiver = activity().getPackageManager().resolveActivity(back, 0);
        assertEquals(TraktReceiverActivity.class.getName(), receiver.activityInfo.name);
        assertEquals(user.uid, back.getStringExtra("user_uid"));
        Robolectric.buildActivity(TraktReceiverActivity.class, back).create();
        awaitView(view, UserExternalAccountView.class);

        rowAction(view, StringResources.users_external_accounts_request_sync);
        waitFor(() -> account.externalAccounts.values().iterator().next().syncRequests == 1);
        waitFor(() -> activity().getString(StringResources.users_external_accounts_sync_requested).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find(view, UserExternalAccountView.class).infoView.getText().length() > 0);

        rowAction(view, StringResources.users_external_accounts_disconnection_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> account.externalAccounts.isEmpty());
        waitFor(() -> activity().getString(StringResources.users_external_accounts_disconnection_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
