package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.android.billingclient.api.TestStore;
import com.google.android.gms.ads.TestAds;
import com.syvorix.android.everyfad.screen.about.AboutThisAppStackItem;
import com.syvorix.android.everyfad.screen.tipsAndGifts.TipsStackItem;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.unlock.signature.PackageSignatureUnlock;
import fema.moviesfad.R;

/** Premium, tips, ads and about jobs (issue 21), each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PremiumApplication.instance.globalStatus.getValue() == PremiumStatus.NOT_PRESENT);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    View find(int text) {
        return findText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    void openDrawerItem(int text) {
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        click(find(text));
    }

    void openAbout() throws Exception {
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        click(findText(activity.getWindow().getDecorView(), AboutThisAppStackItem.getTitle()));
        waitUntil(() -> activity.stackItems.getValue() instanceof AboutThisAppStackItem);
    }

    MoviesFadHomeStackItem home() {
        return (MoviesFadHomeStackItem) activity.stackItems.getValue();
    }

    String logs() {
        return PremiumLog.logger.getLogContent();
    }

    @Test
    public void j1_becomePremiumFromTheDrawer() throws Exception {
        openDrawerItem(R.string.premium_become_premium);
        com.android.billingclient.api.BillingClient store = PremiumApplication.instance.billingClient;
        waitUntil(() -> TestStore.queried(store).contains("com.syvorix.moviesfad.premium"));
        // Unpaid: the store knows no product, and the ads stay.
        assertEquals(PremiumStatus.NOT_PRESENT, PremiumApplication.instance.globalStatus.getValue());
        assertNotNull(home().searchAd.getAdView());

        TestStore.buy(store, "com.syvorix.moviesfad.premium", "premium-token");
        waitUntil(() -> PremiumApplication.instance.globalStatus.getValue() == PremiumStatus.OK);
        assertTrue(TestStore.acknowledged(store, "premium-token"));
        assertNull(home().searchAd.getAdView());
        assertNull(find(R.string.premium_become_premium));
    }
}
