package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import com.syvorix.android.cloud.telreDor.types.trakttv.TraktReceiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import app.account.StringResources;
import app.account.UserAccount;
import app.external.DisconnectClickListener;
import app.external.ExternalAccountActionsTransform;
import app.external.ExternalAccountKind;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import unnamed.ExternalAccountSyncAction;
import standin.UsersApi;

/** I4–I6: connect a Trakt account, request its sync, disconnect it. */
@RunWith(RobolectricTestRunner.class)
public class ExternalAccountJobsTest extends SyncJobsBase {

    /** Links a Trakt account on the stand-in, as its website does at the end of Trakt's sign-in. */
    void linkTrakt() throws Exception {
        Constructor<UsersApi.ExternalAccount> create = UsersApi.ExternalAccount.class.getDeclaredConstructor(String.class, String.class);
        create.setAccessible(true);
        UsersApi.ExternalAccount trakt = create.newInstance("trakttv", "alice-trakt");
        account.externalAccounts.put(trakt.aggregationUid, trakt);
    }

    /** The linked account as the app knows it (the aggregation entity of its uid). */
    UserExternalAccount_Aggregation linked() {
        return UserExternalAccount_Aggregation.Companion.getInstance(account.externalAccounts.keySet().iterator().next());
    }

    /**
     * The profile builds its external accounts card (TelreDorView) only when AccountSignInConfig.settings is set, and
     * nothing in the app sets it: the test starts from the actions that the card's type picker and rows run.
     * I4: Trakt's action opens the browser with the login token and device id; the site's redirect reopens the app
     * (TraktReceiverActivity), which refreshes the user. I5: "request sync" reaches the server. I6: "disconnect",
     * confirmed, removes the account on the server.
     */
    @Test
    public void externalAccountJobs() throws Throwable {
        UserAccount user = logIn(true);
        ExternalAccountKind.TRAKTTV.handler.display(activity(), user);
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
        long seen = account.devices.values().iterator().next().lastUsed;
        Thread.sleep(1100);
        TraktReceiverActivity reopened = Robolectric.buildActivity(TraktReceiverActivity.class, back).create().get();
        assertTrue(reopened.isFinishing());
        // its user/get reaches the server (with the device's headers)
        waitFor(() -> account.devices.values().iterator().next().lastUsed > seen);

        // I5: the row's "request sync" (ExternalAccountActionsTransform's action for a connected Trakt account)
        new ExternalAccountSyncAction(1, ExternalAccountKind.TRAKTTV, new ExternalAccountActionsTransform(activity(), user, linked())).invoke();
        waitFor(() -> account.externalAccounts.values().iterator().next().syncRequests == 1);
        waitFor(() -> activity().getString(StringResources.users_external_accounts_sync_requested).equals(ShadowToast.getTextOfLatestToast()));

        // I6: the disconnect dialog's confirmation
        new DisconnectClickListener(activity(), user, linked()).onClick(null, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> account.externalAccounts.isEmpty());
        waitFor(() -> activity().getString(StringResources.users_external_accounts_disconnection_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
