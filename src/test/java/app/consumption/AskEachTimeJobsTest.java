package app.consumption;

import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static app.consumption.WatchedMovieJobsTest.findText;
import static app.consumption.WatchedMovieJobsTest.findView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNumberPicker;

import org.json.JSONObject;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.calendar.view.DateTimeSelectorView;
import app.calendar.view.DateWheelPicker;
import app.calendar.view.MonthPickerView;
import app.calendar.view.MonthView;
import app.calendar.view.PickerAdapter;
import app.calendar.view.TimePickerView;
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
    private StandInServer server;

    /** Picks the choice with this label in the quick creator, opened first by a tap on the movie's watched button (the watch preference asks each time). */
    void choose(Movie movie, String label) throws Throwable {
        tap(movie, label);
        // The creator stays open for another viewing; back closes it.
        activity.onBackPressed();
        settle();
    }

    /** Taps the choice with this label in the quick creator, opened first if it is not. */
    void tap(Movie movie, String label) throws Throwable {
        if (activity.stackController.screens.size() == 1) {
            ListRowModel watched = WatchedMovieJobsTest.watchedRow(user, movie);
            ClickHandler tap = onWorker(() -> ViewUtils.waitForLoaded(watched.performer));
            tap.onAction(activity, activity.getWindow().getDecorView());
        }
        // The choice's row (the label's clickable parent) takes taps once its action has loaded and half a second has
        // passed since the choices (re)loaded: a user's tap reaches only an enabled row.
        View choice = null;
        long end = System.currentTimeMillis() + 30000;
        for (int enabled = 0; enabled < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            settle();
            choice = WatchedMovieJobsTest.findText(activity.getWindow().getDecorView(), label);
            while (choice != null && !choice.hasOnClickListeners()) choice = (View) choice.getParent();
            enabled = choice != null && choice.isEnabled() ? enabled + 1 : 0;
        }
        assertNotNull(label, choice);
        assertTrue(choice.performClick());
        settle();
    }

    /** Lets the clock run a second, so that the picker's pages scroll and its lists lay out. */
    static void elapse() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The date and time picker that the choice with this label opens. */
    DateTimeSelectorView picker(Movie movie, String label) throws Throwable {
        tap(movie, label);
        elapse();
        DateTimeSelectorView picker = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DateTimeSelectorView.class);
        assertNotNull(label, picker);
        return picker;
    }

    /** Turns the wheel to the value, as a swipe on it does. */
    static void spin(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener().onValueChange(wheel, old, value);
        elapse();
    }

    /** Turns the time picker's hour wheels to the hour of the day. */
    static void spinHour(TimePickerView time, int hour) {
        spin(time.hourPicker, time.is24Hour ? hour : (hour % 12 == 0 ? 12 : hour % 12));
        if (!time.is24Hour) spin(time.amPmPicker, hour / 12);
    }

    /** Taps the row of the picker's list at this position, scrolled into view first. */
    static void pickRow(PickerAdapter list, int position) {
        list.scrollToPosition(position);
        elapse();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.performClick());
        elapse();
    }

    /** The viewing's set_when event after the choice (the picker closed, the creator closed by back): its precision and local date-time. */
    String[] recordedWhen(int before) throws Exception {
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        settle();
        List<String[]> rows = eventsSince(before, 2);
        assertEquals("consumed/video/movie/add", rows.get(0)[0]);
        JSONObject when = extras(rows, "consumed/set_when");
        return new String[]{when.getString("precision"), when.getString("datetime")};
    }

    /** Today at an hour, yesterday at an hour and minute, and a date chosen in the paged picker, each from the picker dialog. */
    public void d2_pickedDates(Movie movie) throws Throwable {
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        // Today at 7: the picker opens on the hour page; the toolbar's done button records it to the hour.
        DateTimeSelectorView picker = picker(movie, activity.getString(R.string.everyfad_fast_consumption_creator_today_at___));
        spinHour(findView(picker, TimePickerView.class), 7);
        assertTrue(findView(picker.toolbar, ImageButton.class).performClick());
        assertArrayEquals(new String[]{"hour", LocalDate.now().atTime(7, 0).toString()}, recordedWhen(before));

        before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        // Yesterday at 21:30: a minute makes it precise to the minute, and the page's OK records it.
        picker = picker(movie, activity.getString(R.string.everyfad_fast_consumption_creator_yesterday_at___));
        TimePickerView time = findView(picker, TimePickerView.class);
        spinHour(time, 21);
        spin(time.minutePicker, 30);
        View ok = findText((View) time.getParent(), activity.getString(android.R.string.ok));
        assertTrue(ok.isShown() && ok.performClick());
        assertArrayEquals(new String[]{"minute", LocalDate.now().minusDays(1).atTime(21, 30).toString()}, recordedWhen(before));

        before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        // A chosen date and hour: the header reads "Unspecified date" until the year, month and day pages and the hour
        // page pick 20:00 on 14 March last year, then reads that year.
        LocalDateTime date = LocalDate.now().minusYears(1).withMonth(3).withDayOfMonth(14).atTime(20, 0);
        picker = picker(movie, activity.getString(R.string.everyfad_fast_consumption_creator_choose_date));
        assertTrue(picker.toolbar.unspecifiedLabel.isShown());
        pickDate(picker, date);
        assertFalse(picker.toolbar.unspecifiedLabel.isShown());
        // A tap on the header's year opens the year page, where OK shows for the date it holds and goes on with it.
        assertTrue(findText(picker.toolbar, String.valueOf(date.getYear())).performClick());
        elapse();
        ok = findText((View) findView(picker, DateWheelPicker.class).getParent(), activity.getString(android.R.string.ok));
        assertTrue(ok.isShown() && ok.performClick());
        elapse();
        assertTrue(findView(picker.toolbar, ImageButton.class).performClick());
        assertArrayEquals(new String[]{"hour", date.toString()}, recordedWhen(before));
    }

    /** Picks the date's year, month and day on the picker's pages, then its hour. */
    static void pickDate(DateTimeSelectorView picker, LocalDateTime date) {
        DateWheelPicker years = findView(picker, DateWheelPicker.class);
        pickRow(years, date.getYear() - years.startIndex);
        pickRow(findView(picker, MonthPickerView.class), date.getMonthValue() - 1);
        assertTrue(findText(findView(picker, MonthView.class), String.valueOf(date.getDayOfMonth())).performClick());
        elapse();
        spinHour(findView(picker, TimePickerView.class), date.getHour());
    }

    /** The events queued since index from, once at least count more exist and a moment has passed for any more. */
    List<String[]> eventsSince(int from, int count) throws InterruptedException {
        WatchedMovieJobsTest.awaitEvents(user, from + count);
        Thread.sleep(500);
        List<String[]> rows = WatchedMovieJobsTest.awaitEvents(user, 0);
        return rows.subList(from, rows.size());
    }

    static JSONObject extras(List<String[]> rows, String type) throws Exception {
        for (String[] row : rows) if (row[0].equals(type)) return new JSONObject(row[1]);
        throw new AssertionError("no " + type + " event");
    }

    /** No date, just finished (its runtime ago, to the minute), at its theatrical release (the month, at a cinema). */
    public void d2_choices(Movie movie) throws Throwable {
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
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
        // (the release date as the stand-in serves it: its catalog date moved to today's)
        java.time.LocalDate released = server.catalog.releaseDate(server.catalog.get(movie.getUid()));
        choose(movie, activity.getString(R.string.everyfad_fast_consumption_creator_when_released, StartedApp.shown(released, "yMMMM")));
        rows = eventsSince(before, 3);
        assertEquals("consumed/video/movie/add", rows.get(0)[0]);
        // The cinema perk that the choice carries: the viewing takes the theater options.
        JSONObject options = extras(rows, "consumed/video/movie/set_options");
        assertEquals(ConsumedMovieOptions.COMPANION.getBASE_THEATER_OPTIONS().getLatestUid(), options.getString("options"));
        when = extras(rows, "consumed/set_when");
        assertEquals("month", when.getString("precision"));
        assertEquals(released.atStartOfDay().toString(), when.getString("datetime"));
    }

    @Test
    public void askEachTimeJobs() throws Throwable {
        server = StandInServer.start();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), "ask").commit();
            // A movie of the server's catalog, in US theaters since 2020, 128 minutes long.
            Movie movie = Movie.Companion.getInstance("5ca7001b-c47a-11e6-9853-MovieNorthernLights00000");
            d2_choices(movie);
            // The creator is opened again for each choice, on rows that it binds anew.
            d2_pickedDates(movie);
        } finally {
            server.stop();
        }
    }
}
