/*
 * Exercises jobs the started application runs without any screen: the install-referrer broadcast,
 * push messages, account sharing with sibling apps, lazy entity loading and telemetry consents,
 * all against a local StandInServer. A sibling's request is simulated by fromSibling. The app then
 * sends a token-verification broadcast back to the sibling, and confirm finds it among the
 * recorded broadcasts and answers it. Much of the work finishes on worker threads, so waitUntil
 * polls while idling the main looper. The steps share server accounts and AccountManager state and
 * must run in order: the account a sibling adds is refreshed by pushes and removed at the end.
 */
package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.syvorix.android.everyfad.push.PushReceivedService;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.oblevel.VerifyTokenReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.AnalyticsApplication;
import app.data.async.Loaded;
import app.core.CrashlyticsSetup;
import app.core.EventDatabase;
import app.core.SelectedAccountKey;
import app.deviceid.DeviceIdHelper;
import app.info.ThirdPartyServices;
import app.util.ViewUtils;
import app.monitor.ErrorReporter;
import oblevel.PackageVerifier;
import standin.StandInServer;
import standin.UsersApi;

/** K8 (install referrer), K9 (push), K10 (sibling apps), K11 (lazy attributes, telemetry consents). */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    /**
     * Package of the sibling app. It is installed with a trusted signature, and every verification
     * request must target it.
     */
    static final String SIBLING = "fema.serietv2";
    /**
     * Keys of the verification protocol: the sender's package and token on a request, and on a
     * reply the token being confirmed.
     */
    static final String SENDER = "com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_PACKAGE_NAME";
    static final String SENDER_TOKEN = "com.syvorix.android.oblevel.IntentVerifier.EXTRA_SENDER_TOKEN";
    static final String MY_TOKEN = "com.syvorix.android.oblevel.IntentVerifier.EXTRA_MY_TOKEN";
    static final String ACCOUNTS = "com.syvorix.android.cloud.communication.ADD_OR_UPDATE_ACCOUNTS";
    static final String MOVIE = "5ca7001b-c47a-11e6-9853-MovieNorthernLights00000";

    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;

    @After
    public void stop() {
        // server is still null if the test failed before starting it.
        if (server != null) server.stop();
    }

    /**
     * Like the wizard test's poll, but it allows 90 seconds and names the awaited step in the
     * timeout message.
     */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 90000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Registers a package with a single signature built from the given hex string, so the app's
     * signature check on a sender finds it in the shadow PackageManager.
     */
    void install(String name, String certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.signatures = new Signature[]{new Signature(certificate)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    List<Intent> sent(String action) {
        List<Intent> found = new ArrayList<>();
        // The app's threads add to this synchronized list while the test reads it.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        synchronized (broadcasts) {
            for (Intent intent : broadcasts) if (action.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }

    /** The sibling app sends a broadcast here, signed as SecureIntent reads it. */
    void fromSibling(String sibling, Intent intent) {
        // Targets this app's package so only its own receivers get the broadcast.
        intent.setPackage(app.getPackageName());
        // nanoTime makes each sender token distinct, so every verification request the app sends
        // back can be matched to one sibling request.
        intent.putExtra(SENDER, sibling).putExtra(SENDER_TOKEN, "sibling-" + System.nanoTime());
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** The sibling's VerifyTokenReceiver answers that it did send the request (the app asked it back). */
    void confirm(int verifiedBefore) throws InterruptedException {
        // verifiedBefore counts the verification requests already answered, and the new one sits
        // at that index. For example, confirm(2) waits for a third request and answers it.
        waitUntil("verify request", () -> sent("com.syvorix.android.oblevel.VERIFY_TOKEN").size() > verifiedBefore);
        Intent ask = sent("com.syvorix.android.oblevel.VERIFY_TOKEN").get(verifiedBefore);
        assertEquals(SIBLING, ask.getPackage());
        // The reply goes to the action the request named. IS_VALID is true, and MY_TOKEN echoes
        // the token the sibling sent, so the app can match it to its pending request.
        Intent answer = new Intent(ask.getStringExtra("com.syvorix.android.oblevel.VERIFY_TOKEN.RESPONSE_ACTION"))
                .putExtra("com.syvorix.android.oblevel.VERIFIED_RESPONSE.IS_VALID", true)
                .putExtra(MY_TOKEN, ask.getStringExtra(SENDER_TOKEN));
        fromSibling(SIBLING, answer);
    }

    /**
     * Unwraps a user's username signal; null while the value has not loaded.
     */
    static Object username(String uid) {
        return loaded(((User) User.Companion.getInstance(uid)).getUsername().getValue());
    }

    /**
     * Returns the loaded value, or null for any other signal state.
     */
    static Object loaded(Object signal) {
        return signal instanceof Loaded ? ((Loaded<?>) signal).value : null;
    }

    /**
     * One entry of the account-list extra: uid and token under keys prefixed with the action name.
     */
    Bundle account(String uid, String token) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNTS + ".ACCOUNT_LIST.UID", uid);
        bundle.putString(ACCOUNTS + ".ACCOUNT_LIST.TOKEN", token);
        return bundle;
    }

    /**
     * Builds a RemoteMessage whose data holds the JSON payload under the given key, plus a sent
     * time, and hands it straight to the service callback.
     */
    void push(PushReceivedService service, String key, String json) {
        Bundle data = new Bundle();
        data.putString(key, json);
        data.putString("google.sent_time", String.valueOf(System.currentTimeMillis()));
        service.onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void referrerPushSiblingAppsAndLazyAttributes() throws Exception {
        // commit writes synchronously, so setup counts as done before the server starts and the
        // application runs its jobs.
        app.getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).commit();
        server = StandInServer.start();
        // These jobs run in the started application, without a screen.
        ShadowLooper.idleMainLooper();

        // K8: the Play Store hands over the install referrer.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", "newsletter:spring-27"));
        // The referrer extra is "newsletter:spring-27", and the server must record the part after
        // the colon as a newsletter engagement.
        waitUntil("newsletter", () -> server.users.newsletterEngagements.contains("spring-27"));

        // K10: a trusted sibling app shares an account; an untrusted one is refused.
        install(SIBLING, PackageVerifier.TRUSTED_SIGNATURES.iterator().next());
        // Robolectric would hand the app's own receiver the request meant for the sibling's (same class name).
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof VerifyTokenReceiver) app.unregisterReceiver(wrapper.getBroadcastReceiver());
        }
        // The lookalike's certificate is not in the trusted set.
        install("fema.lookalike", "3082011a30");
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "secret-pw");
        UsersApi.Account mallory = server.users.createAccount("mallory", "mallory@example.org", "secret-pw");
        ArrayList<Bundle> refused = new ArrayList<>();
        refused.add(account(mallory.uid, server.users.issueToken(mallory, null)));
        fromSibling("fema.lookalike", new Intent(ACCOUNTS).putExtra(ACCOUNTS + ".ACCOUNT_LIST", refused));
        ArrayList<Bundle> shared = new ArrayList<>();
        shared.add(account(alice.uid, server.users.issueToken(alice, null)));
        fromSibling(SIBLING, new Intent(ACCOUNTS).putExtra(ACCOUNTS + ".ACCOUNT_LIST", shared));
        confirm(0);
        waitUntil("account added", () -> AccountManager.instance.findUser(alice.uid) != null);
        // The refused account is never added, and exactly one verification request went out. So
        // the lookalike was rejected before any verification step.
        assertNull(AccountManager.instance.findUser(mallory.uid));
        assertEquals(1, sent("com.syvorix.android.oblevel.VERIFY_TOKEN").size());
        UserAccount aliceHere = AccountManager.instance.findUser(alice.uid);

        // K9: pushes name the user to refresh and to sync, and a Trakt sync state.
        PushReceivedService service = Robolectric.buildService(PushReceivedService.class).create().get();
        // The server's time has whole seconds: an answer of a later second counts as newer.
        Thread.sleep(1100);
        // The name changes only on the server; the update_user push must make the app fetch the
        // user again.
        alice.username = "alice_updated";
        push(service, "update_user", "{\"user\":\"" + alice.uid + "\"}");
        waitUntil("user refreshed", () -> "alice_updated".equals(username(alice.uid)));
        push(service, "sync", "{\"user\":\"" + alice.uid + "\"}");
        // A sync push for the user must make the app send that user's events to the server.
        waitUntil("synced", () -> server.entities.events.containsKey(alice.uid));
        String info = "5ca7ffff-c47a-11e6-9853-TraktSyncInfoAlice000000";
        push(service, "update_trakt_sync_info", "{\"uid\":\"" + info + "\",\"user_uid\":\"" + alice.uid
                + "\",\"user_external_account_aggregation_uid\":\"5ca7fffe-c47a-11e6-9853-ExtAccountAlice000000000\",\"login_ok\":true,\"last_sync\":1700000000000,\"status\":\"SYNCED\"}");
        // The sync-state push carries the whole entity as JSON and is asserted right away, without
        // polling.
        assertEquals(TraktSyncInfo.Status.SYNCED, loaded(TraktSyncInfo.Companion.getInstance(info).status(aliceHere.user).getValue()));
        // Push consent is turned on first, so the new token is kept and SelectedAccountKey returns
        // it.
        ThirdPartyServices.cloudMessagingService.getEnabled().setValue(true);
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", SelectedAccountKey.INSTANCE.invoke());
        Thread.sleep(1100);
        alice.username = "alice_again";
        // Lost pushes are reported as deleted messages, and every account must then be refreshed
        // from the server.
        service.onDeletedMessages();
        waitUntil("all accounts refreshed", () -> "alice_again".equals(username(alice.uid)));
        // Push consent off: the token is dropped, and no request carries it.
        ThirdPartyServices.cloudMessagingService.getEnabled().setValue(false);
        waitUntil("token dropped", () -> AnalyticsApplication.instance.token.getValue() == null);
        assertNull(SelectedAccountKey.INSTANCE.invoke());

        // K10: the sibling asks to refresh the account, asks for the device id, then removes the account.
        Thread.sleep(1100);
        alice.username = "alice_third";
        fromSibling(SIBLING, new Intent("com.syvorix.android.cloud.communication.REFRESH_ACCOUNT_INFO")
                .putExtra("com.syvorix.android.cloud.communication.REFRESH_ACCOUNT_INFO.UID", alice.uid));
        // Each sibling request is verified in turn, so this refresh is answered as the second
        // request (index 1), the device-id request as the third and the removal as the fourth.
        confirm(1);
        waitUntil("refreshed for the sibling", () -> "alice_third".equals(username(alice.uid)));
        // The device id must already be stored, because the reply is compared with it.
        String deviceId = DeviceIdHelper.readStoredDeviceId(app);
        assertNotNull(deviceId);
        fromSibling(SIBLING, new Intent("com.syvorix.android.deviceidentification.REQUEST_DEVICE_ID")
                .putExtra("com.syvorix.android.deviceidentification.DeviceIdRequestReceiver.EXTRA_RESPONSE_ACTION", "fema.serietv2.DEVICE_ID"));
        confirm(2);
        waitUntil("device id sent", () -> sent("fema.serietv2.DEVICE_ID").size() == 1);
        assertEquals(deviceId, sent("fema.serietv2.DEVICE_ID").get(0).getStringExtra("com.syvorix.android.deviceidentification.DeviceIdReceiver.EXTRA_DEVICE_ID"));
        fromSibling(SIBLING, new Intent("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT")
                .putExtra("com.syvorix.android.cloud.communication.REMOVE_ACCOUNT.UID", alice.uid));
        confirm(3);
        waitUntil("account removed", () -> AccountManager.instance.findUser(alice.uid) == null);

        // K11: an attribute read loads lazily from the stand-in and is cached in Femaentities.db.
        ThirdPartyServices.analyticsService.getEnabled().setValue(false);
        Movie movie = Movie.Companion.getInstance(MOVIE);
        AtomicReference<Object> name = new AtomicReference<>();
        // waitForLoaded blocks until the value arrives, so it runs on its own thread. join bounds
        // the wait to 30 seconds; on a timeout name stays null and the assertion fails.
        Thread worker = new Thread(() -> name.set(ViewUtils.waitForLoaded(movie.getName())));
        worker.start();
        worker.join(30000);
        assertEquals("Northern Lights", name.get());
        waitUntil("cached", () -> {
            // The cache write finishes asynchronously, so the row in the __Movie table is polled
            // until its __Name column holds the loaded name.
            try (Cursor c = EventDatabase.instance.getReadableDatabase().rawQuery("SELECT __Name FROM __Movie WHERE uid = ?", new String[]{MOVIE})) {
                return c.moveToNext() && "Northern Lights".equals(c.getString(0));
            }
        });
        // Analytics follow their consent.
        AnalyticsApplication.instance.logEvent("probe_off", null);
        ThirdPartyServices.analyticsService.getEnabled().setValue(true);
        // Switching consent on takes effect asynchronously, so a probe event is logged each round
        // until one reaches the log.
        waitUntil("analytics on", () -> {
            AnalyticsApplication.instance.logEvent("probe_on", null);
            return ShadowLog.getLogsForTag("FA").toString().contains("probe_on");
        });
        assertFalse(ShadowLog.getLogsForTag("FA").toString().contains("probe_off"));
        // Crash reports follow theirs.
        ErrorReporter.reportException(new IllegalStateException("crash_off"));
        ThirdPartyServices.crashlyticsService.getEnabled().setValue(true);
        waitUntil("crash reports on", () -> ((CrashlyticsSetup) ErrorReporter.instance).analyticsEnabled);
        ErrorReporter.reportException(new IllegalStateException("crash_on"));
        String crashes = ShadowLog.getLogsForTag("FirebaseCrashlytics").toString();
        assertTrue(crashes.contains("crash_on") && !crashes.contains("crash_off"));
    }
}
