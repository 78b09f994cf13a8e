package app.consumption;

import static app.consumption.WatchedMovieJobsTest.findView;
import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager;
import app.list.actions2.ListRowModel;
import app.menu.icons.ClickHandler;
import app.ui.consumption.ConsumptionView;
import app.util.ViewUtils;
import fema.moviesfad.R;
import standin.StandInServer;

/** Tracking job D7: the home's "now playing" card for a viewing that just started, and its dismiss. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingJobsTest {
    private MainActivity activity;
    private User user;

    /** The now-playing card on the home screen once shown (or null once gone, when gone is asked). */
    ConsumptionView<?> awaitCard(boolean shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            settle();
            ConsumptionView<?> card = findView(activity.getWindow().getDecorView(), ConsumptionView.class);
            if ((card != null && card.isShown()) == shown || System.currentTimeMillis() > end) return card != null && card.isShown() ? card : null;
        }
    }

    @Test
    public void nowPlayingJobs() throws Throwable {
        // The device's timezone comes from the server's list, asked once at the start.
        StandInServer server = StandInServer.start();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
            d7_showsAndDismissesTheNowPlayingCard();
        } finally {
            server.stop();
        }
    }

    public void d7_showsAndDismissesTheNowPlayingCard() throws Throwable {
        assertNull(awaitCard(false));
        // One tap on the movie's watched button, with "just started" as the watch preference.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), "just_started").commit();
        // A movie of the server's catalog: the card lasts for its runtime.
        Movie movie = Movie.Companion.getInstance("5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000");
        ListRowModel watched = WatchedMovieJobsTest.watchedRow(user, movie);
        ClickHandler tap = onWorker(() -> ViewUtils.waitForLoaded(watched.performer));
        tap.onAction(activity, activity.getWindow().getDecorView());
        // The home's Explore tab shows the card, titled "currently watching".
        ConsumptionView<?> card = awaitCard(true);
        assertNotNull(card);
        assertEquals(activity.getString(R.string.everyfad_currently_watching), card.titleView.getText().toString());
        // Its "x" hides it.
        ImageView close = findView(card.getChildAt(0), ImageView.class);
        close.performClick();
        assertNull(awaitCard(false));
    }
}
