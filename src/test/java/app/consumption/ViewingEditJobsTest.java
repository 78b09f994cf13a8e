/*
 * Drives the viewing editor through its UI and checks the sync events each edit queues. A viewing
 * is first recorded by running MarkMoviesWatchedTask and reading its consumed_movie back from the
 * newly added event. The editor is then opened from the movie's viewings list, choices are tapped
 * by finding a section by its title text and indexing its clickable views, and Save is pressed.
 * Each job counts the user's events before it edits, so it only checks the rows its own edits add.
 * The jobs share one activity, user and server, so their order in viewingEditJobs matters.
 */
package app.consumption;

import static app.consumption.WatchedMovieJobsTest.findText;
import static app.consumption.WatchedMovieJobsTest.findView;
import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import app.calendar.view.DateTimePickerView;
import app.calendar.view.DateTimeSelectorView;
import app.datetime.timezone.TimezoneDateView;
import app.entity.Entity;
import app.datetime.timezone.ConsumedOptionsRow.ArrowIcon;
import app.ui.datetime.CollapsibleSectionView;
import fema.moviesfad.R;
import com.syvorix.android.femaentities.entities.ImmersionLevel;
import com.syvorix.android.femaentities.entities.MovieVersion;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.ProjectionType;
import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoResolution;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.StartedApp;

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
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.AccountManager;
import app.core.EventDatabase;
import app.movie.util.MarkMoviesWatchedTask;
import app.ui.consumption2.ConsumptionView;
import app.util.ViewUtils;
import standin.StandInServer;

/** Tracking job D5 (edit a viewing) with the local account; each change is a queued sync event. */
@RunWith(RobolectricTestRunner.class)
public class ViewingEditJobsTest {
    /**
     * Built once per test in startApp and shared by every job, together with the user it loads.
     */
    private MainActivity activity;
    private User user;
    /**
     * Started only after the home screen is up and stopped in stopServer, which JUnit runs even
     * when a job fails.
     */
    private StandInServer server;

    @Before
    public void startApp() throws Throwable {
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs what those steps posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The active user loads asynchronously, so the blocking wait for it is run through
        // onWorker and its result is kept.
        user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
        // Started once the home screen is up: a viewing's lazily read attributes come from it.
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // Runs after each test, whether it passed or not, so the server never outlives the test.
        server.stop();
    }

    /** A viewing of the movie, as one tap on its watched button records it. */
    ConsumedMovie watch(Movie movie) throws Throwable {
        // With a minimum of 0 this reads the current event count, which is the index the new
        // viewing's event will take.
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        onWorker(() -> {
            // A one-movie set, the same task one tap on the watched button starts.
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            return null;
        });
        // Waits for one more event than before and takes column 2 of the row at index before, the
        // new event's uid.
        String eventUid = WatchedMovieJobsTest.awaitEvents(user, before + 1).get(before)[2];
        // Null filters list every event of the user; the one with the recorded uid holds the
        // viewing under its consumed_movie group.
        for (EventDatabase.EventRow<?> row : EventDatabase.instance.getEvents(null, null, user)) {
            if (row.eventUid.equals(eventUid)) {
                return ConsumedMovie.Companion.getInstance(row.parseFakeUids().getGroup("consumed_movie").getFakeUid(null));
            }
        }
        // Reached only if no stored event carries that uid.
        return null;
    }

    /** Opens the viewing's editor as a user does: a tap on its row in the movie's viewings list (the movie screen's watched button, long pressed). */
    void openEditor(Movie movie) throws Throwable {
        // The single viewing of a movie watched once is row 0 of a one-row list.
        openEditor(movie, 1, 0);
    }

    /** Opens the editor of the n-th of the movie's count viewings. */
    void openEditor(Movie movie, int count, int n) throws Throwable {
        // awaitRows waits until the list shows count rows; n is zero-based, so count 2 and n 1 is
        // the second row.
        ConsumptionView row = ViewingsListJobsTest.awaitRows(ViewingsListJobsTest.openViewings(activity, movie), count).get(n);
        // A row can be on screen before its click listener is bound, and a click before then would
        // do nothing.
        MovieScreenJobsTest.until(row::hasOnClickListeners);
        row.performClick();
        settle();
    }

    /** The n-th choice of the editor's section with this title. */
    View choice(int title, int n) {
        // n counts clickable views in tree order, so 0 is the first choice the section shows.
        return choices(title).get(n);
    }

    /** The choices of the editor's section with this title. */
    List<View> choices(int title) {
        // The last such section: an editor that just closed may still be leaving the screen.
        List<View> sections = new ArrayList<>();
        // Titles are compared as whole text, so only a TextView reading exactly the title counts.
        texts(activity.getWindow().getDecorView(), activity.getString(title), sections);
        // Fails with an index error if no such title is on screen.
        View section = sections.get(sections.size() - 1);
        while (!(section instanceof CollapsibleSectionView)) section = (View) section.getParent();
        List<View> choices = new ArrayList<>();
        // The arrow that collapses or expands a section is left out, so indices count only the
        // real choices.
        clickable(section, choices);
        return choices;
    }

    /** The choice that reads the name in the editor's section with this title, once the section lists it. */
    View choice(int title, String name) throws Exception {
        // Retries for up to 120 seconds, settling between rounds, because a section may list a
        // choice only once its data has loaded.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; settle()) {
            for (View choice : choices(title)) if (findText(choice, name) != null) return choice;
        }
        throw new AssertionError("no " + name + " under " + activity.getString(title));
    }

    static void texts(View view, String text, List<View> into) {
        // contentEquals compares the characters of any CharSequence, so styled text matches a
        // plain String of the same characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) into.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text, into);
    }

    static void clickable(View view, List<View> into) {
        // Every view with a click listener except an ArrowIcon is collected, parent before
        // children.
        if (view.hasOnClickListeners() && !(view instanceof ArrowIcon)) into.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickable(((ViewGroup) view).getChildAt(i), into);
    }

    static <V> void all(View view, Class<V> type, List<V> into) {
        // Pre-order walk: the list ends with the deepest, latest-added matches, which callers use
        // to pick the newest editor.
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, into);
    }

    static String uid(List<? extends Entity> entities, int n) {
        return entities.get(n).getLatestUid();
    }

    /** The extras of the first event of this type from index on. */
    static JSONObject extras(List<String[]> rows, int from, String type) throws Exception {
        // Column 0 of a row is the event type and column 1 its extras as JSON; the first match at
        // or after from wins.
        for (int i = from; i < rows.size(); i++) if (rows.get(i)[0].equals(type)) return new JSONObject(rows.get(i)[1]);
        // The message lists the event types seen, which shows what was queued instead.
        throw new AssertionError("no " + type + " event in " + rows.subList(from, rows.size()).stream().map(r -> r[0]).collect(Collectors.toList()));
    }

    /** The app's modules exist once per process, so the jobs run one after another in one test. */
    @Test
    public void viewingEditJobs() throws Throwable {
        // The editor loads on workers, where an uncaught exception would end the app.
        List<String> uncaught = new CopyOnWriteArrayList<>();
        // Collects instead of letting the process end, so a worker failure shows up in the final
        // assertion.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(thread.getName() + ": " + e));
        d5_editsAViewing();
        d5_discardsChanges();
        d5_picksListedLanguageAndProvider();
        d5_picksDates();
        // Copying into an ArrayList lets the check print every collected failure when the list is
        // not empty.
        assertEquals(new ArrayList<String>(), new ArrayList<>(uncaught));
    }

    public void d5_editsAViewing() throws Throwable {
        Movie movie = Movie.Companion.getInstance("5ca70076-c47a-11e6-9853-MovieMidnightLine0000000");
        ConsumedMovie viewing = watch(movie);
        // Counted after watch, so the viewing's own event is not among the rows checked below.
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        openEditor(movie);
        // Today, at a cinema, on physical media (a DVD, which makes it HD), on a screen, 3D, a projection, a version.
        findText(activity.getWindow().getDecorView(), activity.getString(R.string.utils_datetime_today)).performClick();
        // Index 1 is the section's second choice; the assertions below compare it with the entity
        // at index 1 of the same list.
        choice(R.string.everyfad_consumed_video_place_type_name, 1).performClick();
        choice(R.string.everyfad_consumed_video_source_type_name, 3).performClick();
        choice(R.string.everyfad_consumed_video_physical_media_name, 1).performClick();
        choice(R.string.everyfad_consumed_video_screen_type_name, 2).performClick();
        choice(R.string.everyfad_consumed_video_immersion_level_name, 1).performClick();
        choice(R.string.everyfad_consumed_video_projection_type_name, 1).performClick();
        choice(R.string.everyfad_consumed_video_movie_movie_version, 2).performClick();
        settle();
        findText(activity.getWindow().getDecorView(), activity.getString(R.string.utils_common_save_action)).performClick();
        settle();
        // At least six new events must arrive; extras then searches them by type, so their order
        // does not matter.
        List<String[]> rows = WatchedMovieJobsTest.awaitEvents(user, before + 6);
        JSONObject when = extras(rows, before, "consumed/set_when");
        assertEquals("day", when.getString("precision"));
        // The first ten characters of an ISO date-time are its yyyy-MM-dd date, which
        // LocalDate.toString also gives.
        assertEquals(LocalDate.now().toString(), when.getString("datetime").substring(0, 10));
        assertEquals(uid(PlaceType.StaticPlaceType.Companion.toEntities(), 1), extras(rows, before, "consumed/create_options").getString("place_type"));
        assertEquals(uid(VideoPhysicalMedia.StaticVideoPhysicalMedia.Companion.toEntities(), 1), extras(rows, before, "video_source_info/create_physical").getString("video_physical_media"));
        JSONObject video = extras(rows, before, "consumed/video/create_options");
        // No resolution is tapped: it is expected to follow from the physical media chosen above.
        assertEquals(VideoResolution.StaticVideoResolution.HD.getEntity().getLatestUid(), video.getString("video_resolution"));
        assertEquals(uid(ScreenType.StaticScreenType.Companion.toEntities(), 2), video.getString("screen_type"));
        assertEquals(uid(ImmersionLevel.StaticImmersionLevels.Companion.toEntities(), 1), video.getString("immersion_level"));
        assertEquals(uid(ProjectionType.StaticProjectionType.Companion.toEntities(), 1), video.getString("projection_type"));
        assertEquals(uid(MovieVersion.StaticMovieVersion.Companion.toEntities(), 2), extras(rows, before, "consumed/video/movie/create_options").getString("movie_version"));
        assertEquals(viewing.getLatestUid(), extras(rows, before, "consumed/video/movie/set_options").getString("consumed_movie"));
    }

    /** D5: a listed subtitles language and a listed streaming provider (the catalog's) are picked with a tap; the reopened editor shows them. */
    public void d5_picksListedLanguageAndProvider() throws Throwable {
        Movie movie = Movie.Companion.getInstance("5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000");
        watch(movie);
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        openEditor(movie);
        choice(R.string.everyfad_consumed_video_subtitles_language_name, "English").performClick();
        // A source type is chosen before the provider, and settle lets the streaming provider
        // section appear.
        choice(R.string.everyfad_consumed_video_source_type_name, 1).performClick();
        settle();
        choice(R.string.everyfad_consumed_video_streaming_provider_name, "Reelstream").performClick();
        settle();
        // The last Save: the editors that closed before may still be leaving the screen.
        List<View> saves = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), activity.getString(R.string.utils_common_save_action), saves);
        // The last Save is the one in the newest editor, the one just opened.
        saves.get(saves.size() - 1).performClick();
        settle();
        List<String[]> rows = WatchedMovieJobsTest.awaitEvents(user, before + 4);
        // The catalog's English locale and its provider Reelstream.
        assertEquals("5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo", extras(rows, before, "consumed/video/create_options").optString("subtitles_locale"));
        assertEquals("5ca700b0-c47a-11e6-9853-StreamReelstream00000000", extras(rows, before, "video_source_info/create_streaming").getString("video_streaming_provider"));
        openEditor(movie);
        // A reopened editor marks the stored choices as activated.
        assertTrue(choice(R.string.everyfad_consumed_video_subtitles_language_name, "English").isActivated());
        assertTrue(choice(R.string.everyfad_consumed_video_streaming_provider_name, "Reelstream").isActivated());
    }

    /** D5: two viewings each take a date picked from the editor's header, which then reads it; a tap on its day opens the picker, which keeps it. */
    public void d5_picksDates() throws Throwable {
        Movie movie = Movie.Companion.getInstance("5ca7002f-c47a-11e6-9853-MovieNorthernLightsRetur");
        watch(movie);
        watch(movie);
        // Two past dates at fixed times: 14 March of last year at 20:00 and 9 June two years ago
        // at 8:00.
        LocalDateTime[] dates = {LocalDate.now().minusYears(1).withMonth(3).withDayOfMonth(14).atTime(20, 0), LocalDate.now().minusYears(2).withMonth(6).withDayOfMonth(9).atTime(8, 0)};
        // Rounds 0 and 1 give viewings 0 and 1 their dates; round 2 reopens viewing 0 to check
        // that its picker keeps the date.
        for (int n = 0; n < 3; n++) {
            openEditor(movie, 2, n % 2);
            List<TimezoneDateView> headers = new ArrayList<>();
            all(activity.getWindow().getDecorView(), TimezoneDateView.class, headers);
            // The last header belongs to the editor just opened; earlier editors may still be
            // leaving the screen.
            DateTimePickerView header = headers.get(headers.size() - 1).toolbar;
            // An undated viewing shows the unspecified label and opens the picker with a tap on
            // the header; a dated one opens it with a tap on its day, here 14.
            assertTrue(n < 2 ? header.unspecifiedLabel.isShown() && header.performClick()
                    : findText(header, String.valueOf(dates[0].getDayOfMonth())).performClick());
            AskEachTimeJobsTest.elapse();
            // The picker is looked for in the newest dialog.
            DateTimeSelectorView picker = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DateTimeSelectorView.class);
            // In round 2 no date is picked, so confirming must keep the stored date.
            if (n < 2) AskEachTimeJobsTest.pickDate(picker, dates[n]);
            assertTrue(findView(picker.toolbar, ImageButton.class).performClick());
            settle();
            // Round 2 checks dates[0] again, as round 0 set it.
            assertTrue(findText(header, String.valueOf(dates[n % 2].getYear())).isShown());
            List<View> saves = new ArrayList<>();
            texts(activity.getWindow().getDecorView(), activity.getString(R.string.utils_common_save_action), saves);
            saves.get(saves.size() - 1).performClick();
            settle();
        }
        List<ConsumptionView> rows = ViewingsListJobsTest.awaitRows(ViewingsListJobsTest.openViewings(activity, movie), 2);
        for (int n = 0; n < 2; n++) {
            // The expected text is built from the same date as a java.time.LocalDate, the type
            // StartedApp.shown is given here.
            java.time.LocalDate day = java.time.LocalDate.of(dates[n].getYear(), dates[n].getMonthValue(), dates[n].getDayOfMonth());
            String text = rows.get(n).nameView.getText().toString();
            // Row n is expected to start with dates[n] formatted with the yMMMMd skeleton and to
            // contain 8:00; the text is shown if the check fails.
            assertTrue(text, text.startsWith(StartedApp.shown(day, "yMMMMd")) && text.contains("8:00"));
        }
    }

    /** Leaving the editor with changes asks first: discard records nothing; without changes it just closes. */
    public void d5_discardsChanges() throws Throwable {
        Movie movie = Movie.Companion.getInstance("5ca70052-c47a-11e6-9853-MovieTheQuietHarbor00000");
        watch(movie);
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        openEditor(movie);
        // Counted with the editor open, to check below that leaving removes exactly one screen.
        int screens = activity.stackController.screens.size();
        choice(R.string.everyfad_consumed_video_screen_type_name, 2).performClick();
        settle();
        // With an unsaved change, back is expected to ask before leaving.
        activity.onBackPressed();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.utils_common_save_changes_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button discards: the editor closes and nothing is saved.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals(screens - 1, activity.stackController.screens.size());
        // Gives any late write time to land before the recount, which must still equal before.
        Thread.sleep(500);
        assertEquals(before, WatchedMovieJobsTest.awaitEvents(user, 0).size());
    }
}
