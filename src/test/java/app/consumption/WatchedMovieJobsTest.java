package app.consumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Timezone;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;

import org.json.JSONObject;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertNotNull;
import java.util.Arrays;
import java.util.HashSet;
import app.movie.util.MarkMoviesWatchedTask;
import app.movie.util.SelectionStore;
import app.ui.datetime2.SaveConsumedEntitiesRunnable;
import app.ui.util.TaskRunner;
import unnamed.ConsumedEntityDeleteDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.consumption.creator.ConsumptionAction;
import app.core.EventDatabase;
import app.movie.watch.WatchPreferences;
import app.util.ViewUtils;
import fema.moviesfad.R;
import kotlin.Unit;
import kotlin.collections.EmptyList;

/** Tracking jobs D1-D4 with the local account: each change is a queued sync event in the local Event table. */
@RunWith(RobolectricTestRunner.class)
public class WatchedMovieJobsTest {
    private MainActivity activity;
    private User user;

    @Before
    public void startApp() throws Throwable {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
    }

    static <T> T onWorker(Callable<T> work) throws Throwable {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        worker.start();
        worker.join(15000);
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    /** The user's queued events as (type, extras JSON, event uid), oldest first, once at least count exist (or after 30 s). */
    static List<String[]> awaitEvents(User user, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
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

    /** Chooses the watch preference as the settings' list does, and gets its action for the movie. */
    ConsumptionAction<ConsumedMovie> watchAction(String code, Movie movie) throws Throwable {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), code).commit();
        ShadowLooper.idleMainLooper();
        return onWorker(() -> ViewUtils.waitForLoaded(WatchPreferences.INSTANCE.getConsumedMovies(user, movie)));
    }

    /** The movie's watched row among its actions (the button: a tap follows the watch preference, a long press opens its viewings). */
    static app.list.actions2.ListRowModel watchedRow(User user, Movie movie) throws Throwable {
        return onWorker(() -> {
            for (app.actions.performable.PerformableAction action : ViewUtils.waitForLoaded(ViewUtils.waitForLoaded(
                    app.ui.explore.BaseApplication.instance.getPropertyModel().getRelatedItems(user, movie)).actions)) {
                if (action instanceof app.list.actions2.ListRowModel) return (app.list.actions2.ListRowModel) action;
            }
            return null;
        });
    }

    /** A movie as the movie screen opens it from its uid (48 characters). */
    static Movie movie(String name) {
        String uid = (name + "-000000000000000000000000000000000000000000000000").substring(0, 48).replace('_', '-');
        return Movie.Companion.getInstance(uid);
    }

    public void d1_marksWatchedWithEachWatchPreference() throws Throwable {
        // A timezone picked in the settings (the device's own needs the server's timezone list).
        Timezone rome = Timezone.Companion.getInstance(("TimezoneRome" + "-000000000000000000000000000000000000000000000000").substring(0, 48));
        rome.getTz().setValue3("Europe/Rome", System.currentTimeMillis(), true);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("com.syvorix.android.femaentities.timezone", rome.getLatestUid()).commit();
        String[][] expected = {{"current_date", "day"}, {"just_started", "minute"}, {"just_finished", "minute"}, {"unspecified", null}};
        int events = 0;
        for (String[] pref : expected) {
            Movie movie = movie(pref[0]);
            watchAction(pref[0], movie).performAction(activity, null, EmptyList.INSTANCE, false, r -> Unit.INSTANCE);
            events += pref[1] == null ? 1 : 2;
            List<String[]> rows = awaitEvents(user, events);
            assertEquals(events, rows.size());
            String[] add = rows.get(events - (pref[1] == null ? 1 : 2));
            assertEquals("consumed/video/movie/add", add[0]);
            assertTrue(add[1], add[1].contains(movie.getUid()));
            if (pref[1] != null) {
                JSONObject when = new JSONObject(rows.get(events - 1)[1]);
                assertEquals("consumed/set_when", rows.get(events - 1)[0]);
                assertEquals(pref[1], when.getString("precision"));
                // Today: its start; just started: now; just finished: 90 minutes ago when the runtime is unknown.
                long minutesAgo = Duration.between(LocalDateTime.parse(when.getString("datetime")), LocalDateTime.now()).toMinutes();
                if (pref[0].equals("current_date")) assertEquals(LocalDate.now().atStartOfDay().toString(), when.getString("datetime").substring(0, 16));
                if (pref[0].equals("just_started")) assertTrue(minutesAgo <= 1);
                if (pref[0].equals("just_finished")) assertTrue(String.valueOf(minutesAgo), minutesAgo >= 89 && minutesAgo <= 91);
            }
            if (events == 2) {
                // The first one shows its "marked as watched" snackbar on the home screen.
                assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_consumed_video_movie_movie_marked_as_watched)));
            }
        }
    }

    /** The toolbar menu item with this title, anywhere under the view. */
    static MenuItem findMenuItem(View view, CharSequence title) {
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (title.toString().contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuItem item = findMenuItem(((ViewGroup) view).getChildAt(i), title);
                if (item != null) return item;
            }
        }
        return null;
    }

    /** Idles the main looper a little while worker threads post to it. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** D2: "ask each time" opens the quick creator, whose choices each add one viewing. */
    public void d2_asksEachTime() throws Throwable {
        Movie movie = movie("asked");
        int before = awaitEvents(user, 0).size();
        watchAction("ask", movie).performAction(activity, null, EmptyList.INSTANCE, false, r -> Unit.INSTANCE);
        settle();
        // The quick creator lists its choices; "just started" adds a viewing timed to the minute.
        View justStarted = findText(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_fast_consumption_creator_just_started));
        assertNotNull(justStarted);
        while (!justStarted.performClick()) justStarted = (View) justStarted.getParent();
        List<String[]> rows = awaitEvents(user, before + 2);
        assertEquals("consumed/video/movie/add", rows.get(before)[0]);
        assertTrue(rows.get(before)[1].contains(movie.getUid()));
        assertEquals("minute", new JSONObject(rows.get(before + 1)[1]).getString("precision"));
    }

    static <V> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the shown tab with this title. The pager scrolls to its page frame by frame, as a device draws them; under
     * Robolectric nothing draws the window, so the frames are drawn here until the pager has reached the page.
     */
    public static void tapTab(MainActivity activity, String title) throws InterruptedException {
        app.ui.widget.TabLayout tabs = findView(activity.getWindow().getDecorView(), app.ui.widget.TabLayout.class);
        View tab = findText(tabs, title);
        app.ui.widget2.PagerView pager = (app.ui.widget2.PagerView) tabs.pager;
        assertTrue(tab.performClick());
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && pager.getPagerPosition().getValue() != pager.getCurrentItem(); ) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
        }
        settle();
    }

    /** D6: the Recently watched tab's display options dialog; choosing an order creates the settings entity and stores the options on it. */
    public void d6_recentlyWatched() throws Throwable {
        // The tab's page brings its menu.
        tapTab(activity, activity.getString(R.string.everyfad_consumed_video_recently_watched));
        MenuItem style = findMenuItem(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_change_style));
        int before = awaitEvents(user, 0).size();
        ((MenuItemImpl) style).invoke();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View popularity = findText(dialog.getWindow().getDecorView(), "Popularity");
        while (!popularity.performClick()) popularity = (View) popularity.getParent();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        List<String[]> rows = awaitEvents(user, before + 2);
        assertEquals("everyfadSettings/create", rows.get(before)[0]);
        // Then the options themselves, on the settings entity just created.
        assertEquals("everyfadSettings/set_movie_watch_history_entities_display_options", rows.get(before + 1)[0]);
        assertTrue(rows.get(before + 1)[1], new JSONObject(rows.get(before + 1)[1]).has("sorter"));
    }

    /** The view under root that shows this text. */
    static View findText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The consumed movie that a queued "consumed/video/movie/add" event creates. */
    ConsumedMovie consumedMovieOf(String eventUid) {
        for (EventDatabase.EventRow<?> row : EventDatabase.instance.getEvents(null, null, user)) {
            if (row.eventUid.equals(eventUid)) {
                return ConsumedMovie.Companion.getInstance(row.parseFakeUids().getGroup("consumed_movie").getFakeUid(null));
            }
        }
        return null;
    }

    /** The app's modules exist once per process, so the jobs run one after another in one test. */
    @Test
    public void trackingJobs() throws Throwable {
        d1_marksWatchedWithEachWatchPreference();
        d2_asksEachTime();
        d4_deletesOneViewingAndAllViewings();
        d3_marksSelectedMoviesWatchedAfterConfirmation();
        d6_recentlyWatched();
    }

    public void d3_marksSelectedMoviesWatchedAfterConfirmation() throws Throwable {
        Movie first = movie("first"), second = movie("second");
        int before = awaitEvents(user, 0).size();
        SelectionStore store = (SelectionStore) SelectionStore.lazyStore.getValue();
        // A long press on each card adds its movie to the selection.
        store.editSelection(set -> {
            set.add(first);
            set.add(second);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        MenuItem item = findMenuItem(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_mark_all_as_watched));
        assertNotNull(item);
        ((MenuItemImpl) item).invoke();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<String[]> rows = awaitEvents(user, before + 2);
        assertEquals(before + 2, rows.size());
        assertEquals("consumed/video/movie/add", rows.get(before)[0]);
        assertEquals("consumed/video/movie/add", rows.get(before + 1)[0]);
        assertTrue(rows.get(before)[1].contains(first.getUid()) != rows.get(before + 1)[1].contains(first.getUid()));
        assertTrue(store.selectedEntities.getValue().isEmpty());
    }

    public void d4_deletesOneViewingAndAllViewings() throws Throwable {
        Movie movie = movie("viewed");
        int before = awaitEvents(user, 0).size();
        onWorker(() -> {
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            return null;
        });
        List<String[]> rows = awaitEvents(user, before + 2);
        ConsumedMovie one = consumedMovieOf(rows.get(before)[2]), other = consumedMovieOf(rows.get(before + 1)[2]);
        // The viewing's delete entry asks first; OK records the removal.
        new ConsumedEntityDeleteDialog(0, user, one).invoke(activity, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows = awaitEvents(user, before + 3);
        assertEquals("consumed/remove", rows.get(before + 2)[0]);
        assertEquals(one.getLatestUid(), new JSONObject(rows.get(before + 2)[1]).getString("consumed_entity"));
        // "Delete all viewings" removes every remaining one.
        TaskRunner.run(new SaveConsumedEntitiesRunnable(new HashSet<>(Arrays.asList(other)), user));
        rows = awaitEvents(user, before + 4);
        assertEquals(before + 4, rows.size());
        assertEquals("consumed/remove", rows.get(before + 3)[0]);
        assertEquals(other.getLatestUid(), new JSONObject(rows.get(before + 3)[1]).getString("consumed_entity"));
    }
}
