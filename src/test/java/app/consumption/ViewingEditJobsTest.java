package app.consumption;

import static app.consumption.WatchedMovieJobsTest.findText;
import static app.consumption.WatchedMovieJobsTest.movie;
import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.account.AccountManager;
import app.core.EventDatabase;
import app.menu.icons.ClickHandler;
import app.movie.util.MarkMoviesWatchedTask;
import app.util.ViewUtils;
import standin.StandInServer;

/** Tracking job D5 (edit a viewing) with the local account; each change is a queued sync event. */
@RunWith(RobolectricTestRunner.class)
public class ViewingEditJobsTest {
    private MainActivity activity;
    private User user;
    private StandInServer server;

    @Before
    public void startApp() throws Throwable {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
        // Started once the home screen is up: a viewing's lazily read attributes come from it.
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The user's queued events as (type, extras JSON, event uid), oldest first, once at least count exist. */
    List<String[]> awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            List<String[]> rows = new ArrayList<>();
            try (Cursor c = EventDatabase.instance.getReadableDatabase()
                    .rawQuery("SELECT eventTypeId, extras, eventUid FROM Event WHERE userUid = ? ORDER BY id", new String[]{user.getUid()})) {
                while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
            }
            if (rows.size() >= count || System.currentTimeMillis() > end) return rows;
            Thread.sleep(50);
        }
    }

    /** A viewing of the movie, as one tap on its watched button records it. */
    ConsumedMovie watch(Movie movie) throws Throwable {
        int before = awaitEvents(0).size();
        onWorker(() -> {
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            return null;
        });
        String eventUid = awaitEvents(before + 1).get(before)[2];
        for (EventDatabase.EventRow<?> row : EventDatabase.instance.getEvents(null, null, user)) {
            if (row.eventUid.equals(eventUid)) {
                return ConsumedMovie.Companion.getInstance(row.parseFakeUids().getGroup("consumed_movie").getFakeUid(null));
            }
        }
        return null;
    }

    /** Opens the viewing's editor the way its edit icon does (the consumed movie's action). */
    void openEditor(ConsumedMovie viewing) throws Throwable {
        System.out.println("OPTIONS " + onWorker(() -> viewing.consumedMovieOptions(user).getBlockingValue()));
        System.out.println("WHEN " + onWorker(() -> viewing.when(user).getBlockingValue()));
        System.out.println("TIME " + onWorker(() -> viewing.when(user).transform(app.ui.datetime.TemporalToTimeInfoFunction.INSTANCE).mapTo(app.consumed.options.timezone.ConsumedEntityBundleGetter.INSTANCE).getBlockingValue()));
        com.syvorix.android.femaentities.entities.ConsumedMovieOptions o = (com.syvorix.android.femaentities.entities.ConsumedMovieOptions) onWorker(() -> ViewUtils.waitForLoaded(viewing.consumedMovieOptions(user)));
        System.out.println("VIDEO " + onWorker(() -> o.getConsumedVideoOptions().getBlockingValue()));
        System.out.println("VIDEOB " + onWorker(() -> o.getConsumedVideoOptions().flatMap(new app.consumed.options.timezone.ConsumedVideoOptionsMapper(user)).getBlockingValue()));
        ClickHandler edit = onWorker(() -> (ClickHandler) ViewUtils.waitForLoaded(
                app.ui.explore.BaseApplication.instance.getPropertyModel().getActions(user, viewing)));
        assertNotNull(edit);
        edit.onAction(activity, activity.getWindow().getDecorView());
        settle();
    }

    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + t + (v.getVisibility() != View.VISIBLE ? " hidden" : "") + (v.hasOnClickListeners() ? " click" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void d5_editsAViewing() throws Throwable {
        ConsumedMovie viewing = watch(movie("edited"));
        openEditor(viewing);
        dump(activity.getWindow().getDecorView(), "");
    }
}
