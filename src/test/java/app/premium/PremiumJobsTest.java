/*
 * Drives a Robolectric MainActivity through premium, tips, ads and about flows as a user would, by
 * opening drawer entries and clicking views found by their shown text. A test billing store and an
 * installed package stand for the purchase and unlock sides, and started activities and broadcasts
 * are read back through Robolectric shadows. The helpers share the one activity field and the
 * process-wide PremiumApplication instance, so every job starts from the state the previous one
 * left. That is why the single test fixes their order: the unpaid checks come before the purchase.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Premium, tips, ads and about jobs, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // The preference is committed before the activity is built, so the activity can read it
        // when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // NOT_PRESENT is the unpaid starting state, with no purchase and no key app, that the
        // first jobs expect.
        waitUntil(() -> PremiumApplication.instance.globalStatus.getValue() == PremiumStatus.NOT_PRESENT);
    }

    /**
     * Polls the condition, idling the main looper between 20 ms sleeps, and fails after 30 s. The
     * last idle runs any tasks posted in the pass where the condition turned true.
     */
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
        // Only an exact text match on a view that is shown counts. The search is depth first, so
        // the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) return root;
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

    /**
     * Climbs from the view to the nearest ancestor with a click listener, so the view passed must
     * have one somewhere above it.
     */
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
        // Returns early when About is already on top, so several jobs can call this in turn
        // without reopening it.
        if (activity.stackItems.getValue() instanceof AboutThisAppStackItem) return;
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        click(findText(activity.getWindow().getDecorView(), AboutThisAppStackItem.getTitle()));
        waitUntil(() -> activity.stackItems.getValue() instanceof AboutThisAppStackItem);
    }

    MoviesFadHomeStackItem home() {
        return (MoviesFadHomeStackItem) activity.stackItems.getValue();
    }

    static com.android.billingclient.api.BillingClient store() {
        return PremiumApplication.instance.billingClient;
    }

    void j1_becomePremiumFromTheDrawer() throws Exception {
        com.android.billingclient.api.BillingClient store = store();
        // Counts earlier queries for the premium product, because j4 has already queried it. If
        // asked is 1, the wait below looks for exactly 2.
        int asked = java.util.Collections.frequency(TestStore.queried(store), "com.syvorix.moviesfad.premium");
        openDrawerItem(R.string.premium_become_premium);
        waitUntil(() -> java.util.Collections.frequency(TestStore.queried(store), "com.syvorix.moviesfad.premium") == asked + 1);
        // Unpaid: the store knows no product, and the ads stay.
        assertTrue(PremiumApplication.instance.globalStatus.getValue().isError);
        assertNotNull(home().searchAd.getAdView());

        TestStore.buy(store, "com.syvorix.moviesfad.premium", "premium-token");
        waitUntil(() -> PremiumApplication.instance.globalStatus.getValue() == PremiumStatus.OK);
        // Waits for the purchase token to be acknowledged, the home search ad to be removed and
        // the become-premium entry to disappear. All three follow the status turning OK.
        waitUntil(() -> TestStore.acknowledged(store, "premium-token") && home().searchAd.getAdView() == null && find(R.string.premium_become_premium) == null);
        openAbout();
        assertNotNull(find(R.string.premium_status_ok));
        assertNull(find(R.string.premium_reason_removes_ads));
    }

    static Intent nextStarted(String action) {
        Intent intent;
        // Drains the started-activity queue and throws away intents with other actions, so later
        // calls see only activities started afterwards. Returns null once the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) return intent;
        }
        return null;
    }

    void j2_unlockKeyAppIsAskedAndStaysLockedWithoutTrustedAnswer() throws Exception {
        installKeyApp();
        // Announces the key app's install so the app checks it again.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:fema.serietv.premium")));
        // No receiver answers the check broadcast here, so the unlock key ends INVALID rather than
        // OK.
        waitUntil(() -> PremiumApplication.instance.premiumMap.get(UnlockKey.FEMA_UNLOCK_KEY).getValue() == PremiumStatus.INVALID);

        Intent check = null;
        // Keeps the last CHECK broadcast, the one sent for the install just announced.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("fema.unlockkey.CHECK".equals(sent.getAction())) check = sent;
        }
        assertNotNull(check);
        assertEquals("fema.serietv.premium", check.getPackage());
        assertEquals("fema.moviesfad", check.getStringExtra("requester"));
        assertNotNull(check.getStringExtra("salt"));
        assertEquals(Boolean.TRUE, app.ui.explore.BaseApplication.instance.loggedInState.getValue());

        // The key app is gone: the store page opens.
        shadowOf(activity.getPackageManager()).deletePackage("fema.serietv.premium");
        // Cleared so that the lookup below sees only what attachActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UnlockKey.FEMA_UNLOCK_KEY.attachActivity(activity);
        assertEquals("market://details?id=fema.serietv.premium", nextStarted(Intent.ACTION_VIEW).getDataString());
    }

    void j3_tipsAndGifts() throws Exception {
        openAbout();
        click(find(R.string.everyfad_tips_and_gifts));
        waitUntil(() -> activity.stackItems.getValue() instanceof TipsStackItem);
        com.android.billingclient.api.BillingClient store = store();
        // Each amount label is clicked once. The checks below require that all four tier products
        // were queried, but do not pair an amount with a tier.
        for (int amount : new int[]{2, 5, 10, 20}) {
            click(findText(activity.getWindow().getDecorView(), "\u2248\u20ac" + amount));
        }
        for (String tier : new String[]{"low", "medium", "high", "very_high"}) {
            assertTrue(tier, TestStore.queried(store).contains("com.syvorix.tip." + tier + "_tier"));
        }

        TestStore.buy(store, "com.syvorix.tip.medium_tier", "tip-token");
        ShadowLooper.idleMainLooper();
        // Buying a tip shows a dialog at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The tip token stops being owned, which shows the purchase was consumed.
        waitUntil(() -> !TestStore.owns(store, "tip-token"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(find(R.string.everyfad_tips_and_gifts_amazon_wishlist_daily_items));
        assertTrue(nextStarted(Intent.ACTION_VIEW).getDataString().startsWith("https://www.amazon."));
    }

    /**
     * Runs before j1, so the become-premium entry is still shown in About.
     */
    void j4_premiumStatusAndDiagnosticReport() throws Exception {
        openAbout();
        assertNotNull(find(R.string.premium_become_premium));
        click(find(R.string.utils_common_help));
        // The positive button of the help dialog leads to the report chooser checked below.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
        Intent chooser = nextStarted(Intent.ACTION_CHOOSER);
        assertEquals(activity.getString(R.string.premium_report), String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        // The chooser wraps a SENDTO mail intent whose stream extra points at the log file
        // provider.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("fema.moviesfad.logsdb.fileprovider", log.getAuthority());
        com.android.billingclient.api.BillingClient store = store();
        click(find(R.string.premium_become_premium));
        assertTrue(TestStore.queried(store).contains("com.syvorix.moviesfad.premium"));
        // The log file is read from the cache directory after the store query above. It must
        // record the global status as NOT_PRESENT.
        String html = new String(java.nio.file.Files.readAllBytes(new java.io.File(activity.getCacheDir(), "logsdb/logs.html").toPath()));
        assertTrue(html.contains("Global status = NOT_PRESENT"));
    }

    void j5_bannerOnHomeNonPersonalisedWithoutConsent() throws Exception {
        openDrawerItem(R.string.everyfad_drawer_home);
        waitUntil(() -> activity.stackItems.getValue() instanceof MoviesFadHomeStackItem);
        waitUntil(() -> home().searchAd.getAdView() != null);
        // Reads the network extras of the last ad request made for the home search banner. The
        // check below expects "npa" to be "1".
        android.os.Bundle extras = TestAds.lastRequest(home().searchAd.getAdView()).getNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class);
        assertEquals("1", extras.getString("npa"));
    }

    void k3_aboutThisApp() throws Exception {
        openAbout();
        // The installed version name must appear as a shown text in About.
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getPackageManager().getPackageInfo("fema.moviesfad", 0).versionName));
        assertNotNull(find(R.string.everyfad_about_help_us_translate));
        assertNotNull(find(R.string.everyfad_about_translations_title));
        assertNotNull(find(R.string.everyfad_about_credits_title));
        assertNotNull(find(R.string.premium_reason_removes_ads));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clicking the rate link opens the app's store page and sets hasRatedAppPref.
        click(findText(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_about_play_store_links_rate_the_app, app.ui.explore.RelatedApp.Companion.getCurrentApp().getName())));
        assertEquals("market://details?id=fema.moviesfad", nextStarted(Intent.ACTION_VIEW).getDataString());
        assertEquals(Boolean.TRUE, app.core.AppPreferences.hasRatedAppPref.getValue());
        click(find(R.string.everyfad_about_show_tutorial));
        // Read straight from the queue, so the tutorial must be the next activity started after
        // the store page that nextStarted consumed.
        Intent tutorial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.syvorix.android.moviesfad.TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
    }

    /** The Unlock Key app, installed and signed as the app expects (a test's own call; it answers nothing by itself). */
    static void installKeyApp() {
        // Installs a package with the signature PackageSignatureUnlock expects, so the app's
        // signature check accepts it.
        PackageInfo key = new PackageInfo();
        key.packageName = "fema.serietv.premium";
        key.versionCode = 13;
        key.signatures = new Signature[]{new Signature(PackageSignatureUnlock.expectedSignature)};
        key.applicationInfo = new ApplicationInfo();
        key.applicationInfo.packageName = key.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(key);
    }

    /** The app's modules exist once per process, so the jobs run one after another from one start. */
    @Test
    public void premiumTipsAdsAndAboutFromTheStart() throws Exception {
        // k3 and j4 need the unpaid About screen and j5 needs the home banner, so j1, which buys
        // premium and removes both, runs last.
        k3_aboutThisApp();
        j4_premiumStatusAndDiagnosticReport();
        j3_tipsAndGifts();
        j5_bannerOnHomeNonPersonalisedWithoutConsent();
        j2_unlockKeyAppIsAskedAndStaysLockedWithoutTrustedAnswer();
        j1_becomePremiumFromTheDrawer();
    }
}
