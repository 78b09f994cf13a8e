package app.consumption;

import static app.consumption.WatchedMovieJobsTest.findMenuItem;
import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMoviesOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.account.AccountManager;
import app.core.EventDatabase;
import app.list.actions2.ListRowModel;
import app.movie.util.MarkMoviesWatchedTask;
import app.ui.card.EntityActionButton;
import app.ui.consumption2.ConsumptionView;
import app.ui.widget.AppToolbar;
import app.util.ViewUtils;
import fema.moviesfad.R;
import standin.StandInServer;

/** Tracking job D4 (a movie's viewings: list, add, delete one, delete all), opened by a long press on the movie screen's watched button. */
@RunWith(RobolectricTestRunner.class)
public class ViewingsListJobsTest {
    private MainActivity activity;
    private User user;

    /** The user's queued events of this type, oldest first, once at least count exist. */
    List<String> awaitEvents(String type, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            List<String> rows = new ArrayList<>();
            try (Cursor c = EventDatabase.instance.getReadableDatabase()
                    .rawQuery("SELECT extras FROM Event WHERE userUid = ? AND eventTypeId = ? ORDER BY id", new String[]{user.getUid(), type})) {
                while (c.moveToNext()) rows.add(c.getString(0));
            }
            if (rows.size() >= count || System.currentTimeMillis() > end) return rows;
            Thread.sleep(50);
        }
    }

    /** The viewing rows the overlay lists, once there are count of them. */
    static List<ConsumptionView> awaitRows(ConsumedMoviesOverlay overlay, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            settle();
            View root = overlay.overlayView;
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            List<ConsumptionView> rows = new ArrayList<>();
            collect(root, rows);
            if (rows.size() == count || System.currentTimeMillis() > end) return rows;
        }
    }

    /** The shown watched button under the view. */
    static EntityActionButton<?> shownButton(View view) {
        if (view instanceof EntityActionButton && view.isShown()) return (EntityActionButton<?>) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EntityActionButton<?> found = shownButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the movie's screen from a shared link; a long press on its watched button (once its row loads) opens the viewings list. */
    static ConsumedMoviesOverlay openViewings(MainActivity activity, Movie movie) throws Exception {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + movie.getUid())));
        MovieScreenJobsTest.until(() -> shownButton(activity.getWindow().getDecorView()) != null
                && shownButton(activity.getWindow().getDecorView()).performLongClick());
        settle();
        Object top = activity.stackController.screens.get(activity.stackController.screens.size() - 1);
        assertTrue(String.valueOf(top), top instanceof ConsumedMoviesOverlay);
        return (ConsumedMoviesOverlay) top;
    }

    static void collect(View view, List<ConsumptionView> into) {
        if (view instanceof ConsumptionView) into.add((ConsumptionView) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
    }

    @Test
    public void viewingsListJobs() throws Throwable {
        // The device's timezone comes from the server's list, asked once at the start.
        StandInServer server = StandInServer.start();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), "current_date").commit();
            d4_listsAddsAndDeletesViewings();
        } finally {
            server.stop();
        }
    }

    public void d4_listsAddsAndDeletesViewings() throws Throwable {
        Movie movie = Movie.Companion.getInstance("5ca70063-c47a-11e6-9853-MovieClockworkGarden0000");
        onWorker(() -> {
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            return null;
        });
        awaitEvents("consumed/video/movie/add", 2);
        // The movie's watched action counts its viewings; a long press on the movie screen's watched button opens them.
        ListRowModel watched = WatchedMovieJobsTest.watchedRow(user, movie);
        // It follows the user's viewings once their grouping by movie is computed again, on a worker.
        assertEquals("2", awaitLoaded(watched.performedCount, "2"));
        assertEquals(activity.getString(R.string.everyfad_watched), awaitLoaded(watched.name, activity.getString(R.string.everyfad_watched)));
        ConsumedMoviesOverlay overlay = openViewings(activity, movie);
        assertEquals(2, awaitRows(overlay, 2).size());
        // Its title names the movie.
        String title = activity.getString(R.string.everyfad_consumed_video_visions_of_x, "Clockwork Garden");
        MovieScreenJobsTest.until(() -> title.equals(WatchedMovieJobsTest.findView(overlay.overlayView, AppToolbar.class).primaryTitleView.getText().toString()));
        assertEquals(title, WatchedMovieJobsTest.findView(overlay.overlayView, AppToolbar.class).primaryTitleView.getText().toString());

        // "Add viewing" follows the watch preference: one more viewing, today.
        MenuItemImpl add = (MenuItemImpl) findMenuItem(overlay.overlayView, activity.getString(R.string.everyfad_consumed_video_vision_add_action));
        assertTrue(add.isVisible());
        add.invoke();
        List<String> added = awaitEvents("consumed/video/movie/add", 3);
        assertTrue(added.get(2).contains(movie.getUid()));
        List<ConsumptionView> rows = awaitRows(overlay, 3);
        assertEquals(3, rows.size());

        // A row's delete button asks first; OK records the removal.
        rows.get(0).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, awaitEvents("consumed/remove", 1).size());
        assertEquals(2, awaitRows(overlay, 2).size());

        // "Delete all viewings" asks first, then removes the other two.
        ((MenuItemImpl) findMenuItem(overlay.overlayView, activity.getString(R.string.everyfad_delete_all_viewings))).invoke();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(3, awaitEvents("consumed/remove", 3).size());
        assertEquals(0, awaitRows(overlay, 0).size());
        String notWatched = activity.getString(R.string.everyfad_not_watched);
        assertEquals(notWatched, awaitLoaded(watched.name, notWatched));
    }

    /** The value as text once it reads expected (or after 30 s). */
    static String awaitLoaded(app.data.async.Observable<?> value, String expected) throws Throwable {
        long end = System.currentTimeMillis() + 30000;
        while (!expected.equals(String.valueOf(onWorker(() -> ViewUtils.waitForLoaded(value)))) && System.currentTimeMillis() < end) settle();
        return String.valueOf(onWorker(() -> ViewUtils.waitForLoaded(value)));
    }
}
