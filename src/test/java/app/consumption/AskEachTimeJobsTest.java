package app.consumption;

import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONObject;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.core.EventDatabase;
import app.list.actions2.ListRowModel;
import app.menu.icons.ClickHandler;
import app.util.ViewUtils;
import fema.moviesfad.R;
import standin.StandInServer;

/** Tracking job D2: "ask each time" and its choices, from the movie's watched button. */
@RunWith(RobolectricTestRunner.class)
public class AskEachTimeJobsTest {
    private MainActivity activity;
    private User user;

    /** The user's queued events as (type, extras JSON), oldest first, once at least count exist. */
    List<String[]> awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            List<String[]> rows = new ArrayList<>();
            try (Cursor c = EventDatabase.instance.getReadableDatabase()
                    .rawQuery("SELECT eventTypeId, extras FROM Event WHERE userUid = ? ORDER BY id", new String[]{user.getUid()})) {
                while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1)});
            }
            if (rows.size() >= count || System.currentTimeMillis() > end) return rows;
            Thread.sleep(50);
        }
    }

    /** Picks the choice with this label in the quick creator, opened first by a tap on the movie's watched button (the watch preference asks each time). */
    void choose(Movie movie, String label) throws Throwable {
        if (activity.stackController.screens.size() == 1) {
            ListRowModel watched = WatchedMovieJobsTest.watchedRow(user, movie);
            ClickHandler tap = onWorker(() -> ViewUtils.waitForLoaded(watched.performer));
            tap.onAction(activity, activity.getWindow().getDecorView());
        }
        View choice = null;
        long end = System.currentTimeMillis() + 30000;
        while (choice == null && System.currentTimeMillis() < end) {
            // Its rows take clicks again half a second after the choices load.
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
            choice = WatchedMovieJobsTest.findText(activity.getWindow().getDecorView(), label);
        }
        assertNotNull(label, choice);
        while (!choice.performClick()) choice = (View) choice.getParent();
        settle();
        // The creator stays open for another viewing; back closes it.
        activity.onBackPressed();
        settle();
    }

    /** The events queued since index from, once at least count more exist and a moment has passed for any more. */
    List<String[]> eventsSince(int from, int count) throws InterruptedException {
        awaitEvents(from + count);
        Thread.sleep(500);
        List<String[]> rows = awaitEvents(0);
        return rows.subList(from, rows.size());
    }

    static JSONObject extras(List<String[]> rows, String type) throws Exception {
        for (String[] row : rows) if (row[0].equals(type)) return new JSONObject(row[1]);
        throw new AssertionError("no " + type + " event");
    }

    /** No date, just finished (its runtime ago, to the minute), at its theatrical release (the month, at a cinema). */
    public void d2_choices(Movie movie) throws Throwable {
        int before = awaitEvents(0).size();
        choose(movie, activity.getString(R.string.everyfad_fast_consumption_creator_date_unspecified));
        List<String[]> rows = eventsSince(before, 1);
        assertEquals(1, rows.size());
        assertEquals("consumed/video/movie/add", rows.get(0)[0]);

        before += rows.size();
        choose(movie, activity.getString(R.string.everyfad_fast_consumption_creator_just_watched));
        rows = eventsSince(before, 2);
        assertEquals(2, rows.size());
        assertEquals("consumed/video/movie/add", rows.get(0)[0]);
        assertTrue(rows.get(0)[1].contains(movie.getUid()));
        JSONObject when = new JSONObject(rows.get(1)[1]);
        assertEquals("minute", when.getString("precision"));
        long minutesAgo = Duration.between(LocalDateTime.parse(when.getString("datetime")), LocalDateTime.now()).toMinutes();
        assertTrue(String.valueOf(minutesAgo), minutesAgo >= 127 && minutesAgo <= 129);

        before += rows.size();
        choose(movie, activity.getString(R.string.everyfad_fast_consumption_creator_when_released));
        rows = eventsSince(before, 3);
        assertEquals("consumed/video/movie/add", rows.get(0)[0]);
        // The cinema perk that the choice carries: the viewing takes the theater options.
        JSONObject options = extras(rows, "consumed/video/movie/set_options");
        assertEquals(ConsumedMovieOptions.COMPANION.getBASE_THEATER_OPTIONS().getLatestUid(), options.getString("options"));
        when = extras(rows, "consumed/set_when");
        assertEquals("month", when.getString("precision"));
        assertEquals("2020-05-21T00:00", when.getString("datetime"));
    }

    @Test
    public void askEachTimeJobs() throws Throwable {
        StandInServer server = StandInServer.start();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), "ask").commit();
            // A movie of the server's catalog, in US theaters since May 2020, 128 minutes long.
            Movie movie = Movie.Companion.getInstance("5ca7001b-c47a-11e6-9853-MovieNorthernLights00000");
            d2_choices(movie);
        } finally {
            server.stop();
        }
    }
}
