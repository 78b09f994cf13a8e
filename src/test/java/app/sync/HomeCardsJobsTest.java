package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;
import com.google.android.gms.ads.TestAds;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.account.UserAccount;
import app.ads.banner.AdContainerView;
import app.core.AppPreferences;
import app.core.StringResources2;
import app.list.actions.CreateListTask;
import app.premium.PremiumApplication;
import app.premium.PremiumStatus;
import app.rating.RateAppCard;
import app.review.ui.ReviewsViewModel;
import app.ui.theme.DesignApplication;
import app.ui.transfer.TransferCard;

/** The home Explore tab's action cards (K4's rate card, I2/I3's transfer card) and J5's banner in a movie's reviews list, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsJobsTest extends SyncJobsBase {

    /** Runs the posted UI work for a while, laid out: a layout request can stop at an ancestor already marked and never reach the window, so the window is asked. */
    void settle() {
        activity().getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The card of the type once it shows (shown) or is gone (not shown) on the screen; null when gone. */
    <V extends View> V card(Class<V> type, boolean shown) throws Throwable {
        for (int i = 0; i < 300; i++) {
            settle();
            V found = find(activity().getWindow().getDecorView(), type);
            if ((found != null && found.isShown()) == shown) return shown ? found : null;
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + (shown ? " not shown" : " still shown"));
    }

    void click(View root, int text) {
        findByText(root, activity().getString(text)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeCardsAndReviewsBanner() throws Throwable {
        k4_rateCard();
        transferCard();
        j5_reviewsBanner();
    }

    /** The page that the app opened since the last call (the started activities' last VIEW), or null. */
    String viewed() {
        String page = null;
        for (Intent started; (started = shadowOf(activity()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) page = started.getDataString();
        }
        return page;
    }

    /** K4: due once the counter reaches 0 (the tenth start); remind later and close postpone it, rate opens the store and hides it for good. */
    void k4_rateCard() throws Throwable {
        assertEquals(-9, (int) RateAppCard.ratingCounter.getValue());
        card(RateAppCard.class, false);
        RateAppCard.ratingCounter.getUnsafeMutable().setValue(0);
        click(card(RateAppCard.class, true), StringResources2.everyfad_rate_app_remind_later);
        card(RateAppCard.class, false);
        assertEquals(-10, (int) RateAppCard.ratingCounter.getValue());

        RateAppCard.ratingCounter.getUnsafeMutable().setValue(0);
        card(RateAppCard.class, true).getClose().performClick();
        card(RateAppCard.class, false);
        assertEquals(-10, (int) RateAppCard.ratingCounter.getValue());

        // "No thanks" hides it for good without the store (the flag cleared again here, as on a new install)
        RateAppCard.ratingCounter.getUnsafeMutable().setValue(0);
        click(card(RateAppCard.class, true), StringResources2.everyfad_rate_app_negative);
        card(RateAppCard.class, false);
        assertNull(viewed());
        AppPreferences.hasRatedAppPref.getUnsafeMutable().setValue(false);

        click(card(RateAppCard.class, true), StringResources2.everyfad_rate_app_positive);
        assertEquals("market://details?id=fema.moviesfad", viewed());
        card(RateAppCard.class, false);
        assertTrue(AppPreferences.hasRatedAppPref.getValue());
        RateAppCard.ratingCounter.getUnsafeMutable().setValue(5);
        card(RateAppCard.class, false);
    }

    /** Local data to move: a list made offline. */
    static void localList(UserAccount local, String name) throws Throwable {
        onWorker(() -> {
            new CreateListTask(local.user, name).run();
            return null;
        });
    }

    /** The transfer card: shown while the local account holds data and a regular account is signed in; transfer moves the data (I2), delete clears it (I3), keep local keeps it and hides the card. */
    void transferCard() throws Throwable {
        UserAccount local = localAccount();
        localList(local, "Offline picks");
        card(TransferCard.class, false);
        logIn(false);

        card(TransferCard.class, true).transferButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> eventCount(local.uid) == 0);
        waitFor(() -> serverEvents("list/user/add").size() == 1);
        card(TransferCard.class, false);

        localList(local, "Scratch");
        card(TransferCard.class, true).deleteButton.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> eventCount(local.uid) == 0);
        card(TransferCard.class, false);

        localList(local, "Kept");
        card(TransferCard.class, true).keepLocalButton.performClick();
        card(TransferCard.class, false);
        assertEquals(1, eventCount(local.uid));
        assertEquals(1, serverEvents("list/user/add").size());
    }

    /** Opens the movie screen on its reviews page, as the app's "reviews" link does; the page's banner once laid out. */
    AdContainerView<?> openReviews(AdContainerView<?> other) throws Throwable {
        Bundle args = MovieStackItem.Companion.createArguments("5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000");
        args.putInt(MovieStackItem.EXTRA_ACTIVE_PAGE, 1);
        DesignApplication.startItemOn(DesignApplication.instance, activity(), MovieStackItem.class, args, 0, null, 24);
        for (int i = 0; i < 300; i++) {
            settle();
            List<RecyclerView> lists = new ArrayList<>();
            lists(activity().getWindow().getDecorView(), lists);
            for (RecyclerView list : lists) {
                AdContainerView<?> banner = ((ReviewsViewModel) list.getAdapter()).presenter.currentBanner.getValue();
                if (banner != null && banner != other && banner.getWidth() > 0) return banner;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no reviews page");
    }

    static void lists(View root, List<RecyclerView> out) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof ReviewsViewModel) out.add((RecyclerView) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) lists(((ViewGroup) root).getChildAt(i), out);
    }

    /** J5: the reviews page asks AdMob for its banner while ads show; a premium user's page (bought through the store) asks for none. */
    void j5_reviewsBanner() throws Throwable {
        AdContainerView<?> banner = openReviews(null);
        waitFor(() -> banner.getAdView() != null);
        assertNotNull(TestAds.lastRequest((com.google.android.gms.ads.BaseAdView) banner.getAdView()));

        PremiumApplication premium = PremiumApplication.instance;
        waitFor(() -> premium.globalStatus.getValue() == PremiumStatus.NOT_PRESENT);
        TestStore.buy(premium.billingClient, "com.syvorix.moviesfad.premium", "premium-token");
        waitFor(() -> premium.globalStatus.getValue() == PremiumStatus.OK);
        waitFor(() -> banner.getAdView() == null);
        AdContainerView<?> premiumBanner = openReviews(banner);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(premiumBanner.getAdView());
        assertFalse(premiumBanner.shouldShowAd());
    }
}
