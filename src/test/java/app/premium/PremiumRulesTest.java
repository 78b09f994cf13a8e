package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestStore;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.core.AppPreferences;
import app.dataflow.MutableField;
import app.unlock.billing.GooglePlayUnlock;
import app.unlock.signature.PackageSignatureUnlock;

/** The rules the premium jobs rest on: the ad decision, acknowledging the unlock, consuming tips, trusting the key app. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {

    /** Runs the check on a worker thread, idling the main looper (which delivers broadcasts) until it ends. */
    static <T> T onWorker(Callable<T> check) throws Exception {
        FutureTask<T> task = new FutureTask<>(check);
        new Thread(task).start();
        while (!task.isDone()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return task.get();
    }

    /** The key app, installed and signed as the app expects, answering each check with the given extras. */
    static void keyAppAnswers(boolean indeterminate, long allow) {
        Context app = RuntimeEnvironment.getApplication();
        PremiumJobsTest.installKeyApp();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.sendBroadcast(new Intent("fema.unlockkey.RESPONSE").putExtra("salt", intent.getStringExtra("salt"))
                        .putExtra("indeterminate", indeterminate).putExtra("allowB", true).putExtra("allow", allow));
                context.unregisterReceiver(this);
            }
        }, new IntentFilter("fema.unlockkey.CHECK"));
    }

    @Test
    public void adsDecisionUnlockAcknowledgeTipConsumeAndKeyAppTrust() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PremiumApplication premium = PremiumApplication.instance;
        BillingClient store = premium.billingClient;
        PremiumJobsTest.waitUntil(() -> premium.globalStatus.getValue() == PremiumStatus.NOT_PRESENT);

        // Ads show unless some key is OK; a recheck passing through LOADING keeps the last decision;
        // the developers' "force show ads" wins over premium.
        MutableField<PremiumStatus> appKey = premium.premiumMap.get(UnlockKey.APP_UNLOCK_KEY);
        MutableField<PremiumStatus> femaKey = premium.premiumMap.get(UnlockKey.FEMA_UNLOCK_KEY);
        assertTrue(premium.showAds.getValue());
        femaKey.setValue(PremiumStatus.ERROR);
        appKey.setValue(PremiumStatus.OK);
        assertFalse(premium.showAds.getValue());
        appKey.setValue(PremiumStatus.LOADING);
        femaKey.setValue(PremiumStatus.LOADING);
        assertEquals(PremiumStatus.LOADING, premium.globalStatus.getValue());
        assertFalse(premium.showAds.getValue());
        AppPreferences.forceShowAdsPref.getUnsafeMutable().setValue(true);
        assertTrue(app.ui.explore.BaseApplication.instance.loggedInState.getValue());
        AppPreferences.forceShowAdsPref.getUnsafeMutable().setValue(false);
        femaKey.setValue(PremiumStatus.NOT_PRESENT);
        appKey.setValue(PremiumStatus.NOT_PRESENT);
        assertTrue(premium.showAds.getValue());

        // Only a purchased unlock SKU counts: a pending one or a tip does not; an unacknowledged unlock is acknowledged.
        TestStore.own(store, "{\"productId\":\"com.syvorix.moviesfad.premium\",\"purchaseToken\":\"pending\",\"purchaseState\":4,\"acknowledged\":false}");
        TestStore.own(store, "{\"productId\":\"com.syvorix.tip.low_tier\",\"purchaseToken\":\"tip\",\"acknowledged\":false}");
        assertEquals(PremiumStatus.NOT_PRESENT, onWorker(GooglePlayUnlock.instance::getPremiumState));
        assertFalse(TestStore.acknowledged(store, "pending"));
        TestStore.own(store, "{\"productId\":\"com.syvorix.moviesfad.premium\",\"purchaseToken\":\"paid\",\"acknowledged\":false}");
        assertEquals(PremiumStatus.OK, onWorker(GooglePlayUnlock.instance::getPremiumState));
        assertTrue(TestStore.acknowledged(store, "paid"));

        // A tip is thanked once and consumed; the unlock purchase is never consumed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        TestStore.buy(store, "com.syvorix.tip.high_tier", "high");
        PremiumJobsTest.waitUntil(() -> !TestStore.owns(store, "high"));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(TestStore.owns(store, "paid"));

        // The key app: an answer that does not match the salt's challenge is not trusted; an indeterminate one is an error.
        keyAppAnswers(false, 42);
        assertEquals(PremiumStatus.INVALID, onWorker(PackageSignatureUnlock.instance::getPremiumState));
        keyAppAnswers(true, 0);
        assertEquals(PremiumStatus.ERROR, onWorker(PackageSignatureUnlock.instance::getPremiumState));
    }
}
