package app.consumption;

import static app.consumption.WatchedMovieJobsTest.findMenuItem;
import static app.consumption.WatchedMovieJobsTest.findText;
import static app.consumption.WatchedMovieJobsTest.findView;
import static app.consumption.WatchedMovieJobsTest.onWorker;
import static app.consumption.WatchedMovieJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.test.platform.app.InstrumentationRegistry;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.StartedApp;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.account.AccountManager;
import app.badge.PersonalInfoBar;
import app.core.EventDatabase;
import app.notes.editor.PersonalNoteEditor;
import app.personalnote.ui.EditableTextRow;
import app.ui.consumption2.ConsumptionView2;
import app.lists.actions.ListsItemView;
import app.ui.widget.BadgeLayout2;
import app.ui.widget.InfoSectionBase;
import app.util.ViewUtils;
import fema.moviesfad.R;

/**
 * The movie screen's jobs: its overview reads whole; D1, D2 and D5 (its "currently watching" section follows the viewings' times; each dated
 * choice and the viewing editor's "Today" queue their consumed/set_when), E4 (its Watchlist action), F1 (its Reviews
 * tab) and F6 (its personal note, and its director's); its checked "Watched" action's label reads on its fill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MovieScreenJobsTest extends StartedApp {
    static final String MOVIE = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";
    private User user;

    /** The view showing the text once it shows, made clickable by its nearest clickable parent, after the pause a user takes. */
    View await(String text) throws InterruptedException {
        View view = null;
        // Twice in a row: a quick creator's choice takes taps half a second after its choices (re)load.
        for (long end = System.currentTimeMillis() + 30000, shown = 0; shown < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            settle();
            view = findText(activity.getWindow().getDecorView(), text);
            while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            shown = view != null && view.isEnabled() && view.isShown() ? shown + 1 : 0;
        }
        assertNotNull(text, view);
        return view;
    }

    /** Runs the main looper until the check holds (30 s at most). */
    static void until(Callable<Boolean> check) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !check.call() && System.currentTimeMillis() < end; ) settle();
    }

    /** The extras of the set_when queued after index from, once there. */
    JSONObject setWhen(int from) throws Exception {
        return AskEachTimeJobsTest.extras(WatchedMovieJobsTest.awaitEvents(user, from + 2).subList(from, from + 2), "consumed/set_when");
    }

    void preference(String code) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), code).commit();
    }

    @Test
    public void movieScreenJobs() throws Throwable {
        user = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
        // C1: a shared link opens the movie (of the stand-in's catalog).
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + MOVIE)));
        overviewWhole();
        viewingTimes();
        labelReadsOnFill();
        watchlistToast();
        badges();
        personalNotes();
        reviewsTab();
        darkLabelReads();
    }

    /**
     * The movie marked watched (D1), its "Watched" action is checked, filled with the movie's colour; waits until its
     * label reads on that fill (contrast 4.5 at least).
     */
    void labelReadsOnFill() throws Exception {
        PersonalInfoBar.ActionDisplayer action = (PersonalInfoBar.ActionDisplayer) await(activity.getString(R.string.everyfad_watched));
        TextView label = (TextView) findText(action, activity.getString(R.string.everyfad_watched));
        Callable<Boolean> reads = () -> action.isActivated() && ColorUtils.calculateContrast(label.getCurrentTextColor(), action.getMainColor().getValue()) >= 4.5;
        until(reads);
        assertTrue(Integer.toHexString(label.getCurrentTextColor()) + " on " + Integer.toHexString(action.getMainColor().getValue()), reads.call());
    }

    /** In the dark theme: the app opened again (the light one paused), the movie's checked "Watched" label reads on its fill. */
    void darkLabelReads() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.getString(R.string.utils_preference_dark_theme), true).commit();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + MOVIE)));
        labelReadsOnFill();
    }

    /** The movie's overview (the stand-in's) reads whole: its text view lies inside its section, below the row above it, on screen, its text not cut. */
    void overviewWhole() throws Exception {
        String overview = server.catalog.get(MOVIE).getString("overview");
        View decor = activity.getWindow().getDecorView();
        // Settled, then checked: what the checks below read is the overview as last found shown (its parents reach the window).
        until(() -> {
            settle();
            return findText(decor, overview) != null && findText(decor, overview).isShown();
        });
        TextView text = (TextView) findText(decor, overview);
        assertTrue(overview, text != null && text.isShown());
        View section = text;
        while (!(section instanceof InfoSectionBase.Section)) section = (View) section.getParent();
        ViewGroup panel = (ViewGroup) section.getParent();
        View above = panel.getChildAt(panel.indexOfChild(section) - 1);
        int[] textAt = new int[2], sectionAt = new int[2], aboveAt = new int[2];
        text.getLocationInWindow(textAt);
        section.getLocationInWindow(sectionAt);
        above.getLocationInWindow(aboveAt);
        String where = "text " + textAt[1] + "+" + text.getHeight() + ", section " + sectionAt[1] + "+" + section.getHeight() + ", row above ends " + (aboveAt[1] + above.getHeight());
        assertTrue(where, textAt[1] >= sectionAt[1] && textAt[1] + text.getHeight() <= sectionAt[1] + section.getHeight());
        assertTrue(where, textAt[1] >= aboveAt[1] + above.getHeight());
        Rect shown = new Rect();
        assertTrue(where, text.getGlobalVisibleRect(shown) && shown.height() == text.getHeight() && shown.width() == text.getWidth());
        Layout lines = text.getLayout();
        assertTrue(where, lines.getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
        assertEquals(0, lines.getEllipsisCount(lines.getLineCount() - 1));
    }

    void viewingTimes() throws Throwable {
        // D1: with "current date" as the watch preference, one tap on the watched button: today, to the day.
        preference("current_date");
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        await(activity.getString(R.string.everyfad_not_watched)).performClick();
        JSONObject when = setWhen(before);
        assertEquals("day", when.getString("precision"));
        assertEquals(LocalDate.now().atStartOfDay().toString(), when.getString("datetime").substring(0, 16));

        // D2: asked each time, "just started": now, to the minute.
        preference("ask");
        before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        await(activity.getString(R.string.everyfad_watched)).performClick();
        await(activity.getString(R.string.everyfad_fast_consumption_creator_just_started)).performClick();
        when = setWhen(before);
        assertEquals("minute", when.getString("precision"));
        assertTrue(Duration.between(LocalDateTime.parse(when.getString("datetime")), LocalDateTime.now()).toMinutes() <= 1);
        activity.onBackPressed();

        // D5: the screen shows the viewing as currently watched; its edit icon (its one clickable view, once the
        // viewing's actions load) opens the editor, where "Today" is saved.
        List<View> clickable = new ArrayList<>();
        until(() -> {
            ConsumptionView2<?> current = findView(activity.getWindow().getDecorView(), ConsumptionView2.class);
            clickable.clear();
            if (current != null && current.isShown()) ViewingEditJobsTest.clickable(current, clickable);
            return clickable.size() == 1;
        });
        clickable.get(0).performClick();
        before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        await(activity.getString(R.string.utils_datetime_today)).performClick();
        settle();
        await(activity.getString(R.string.utils_common_save_action)).performClick();
        when = setWhen(before);
        assertEquals("day", when.getString("precision"));
        assertEquals(LocalDate.now().toString(), when.getString("datetime").substring(0, 10));
    }

    /** E4: the movie's Watchlist action (no view to hold a snackbar) adds it and says so in a toast (the list's name is the stand-in's). */
    void watchlistToast() throws Throwable {
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        await("Watchlist").performClick();
        List<String[]> rows = WatchedMovieJobsTest.awaitEvents(user, before + 1);
        assertEquals("list/user/items/add", rows.get(before)[0]);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getTextOfLatestToast().endsWith("Watchlist"));
    }

    /** The shown number of the badge in the first view of the type that holds the text, or null. */
    static String badge(View view, Class<?> type, String text) {
        if (type.isInstance(view) && findText(view, text) != null) {
            TextView number = findView(view, BadgeLayout2.class).badgeView;
            return number != null && number.isShown() ? String.valueOf(number.getText()) : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = badge(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The movie, watched twice (D1, D2) and in Watchlist, goes into Favorites too: its "Watched" and "Lists" actions show 2;
     * in the drawer, its two lists show 1 and the empty one no badge.
     */
    void badges() throws Throwable {
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        await("Favorites").performClick();
        WatchedMovieJobsTest.awaitEvents(user, before + 1);
        View decor = activity.getWindow().getDecorView();
        Class<?> action = PersonalInfoBar.ActionDisplayer.class;
        until(() -> "2".equals(badge(decor, action, "Lists")));
        assertEquals("2", badge(decor, action, "Lists"));
        assertEquals("2", badge(decor, action, activity.getString(R.string.everyfad_watched)));
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        View drawer = activity.layoutManager.leftDrawerView;
        until(() -> "1".equals(badge(drawer, ListsItemView.class, "Watchlist")) && "1".equals(badge(drawer, ListsItemView.class, "Favorites")));
        assertEquals("1", badge(drawer, ListsItemView.class, "Watchlist"));
        assertEquals("1", badge(drawer, ListsItemView.class, "Favorites"));
        assertNull(badge(drawer, ListsItemView.class, "To have"));
        assertNotNull(findText(drawer, "To have"));
        activity.layoutManager.closeDrawer(GravityCompat.START, false);
    }

    /** The user's notes in the local entity table, as (uid, text). */
    List<String[]> notes() {
        List<String[]> notes = new ArrayList<>();
        try (Cursor c = EventDatabase.instance.getReadableDatabase().rawQuery("SELECT uid, __Text FROM __PersonalNote WHERE __User = ?", new String[]{user.getUid()})) {
            while (c.moveToNext()) notes.add(new String[]{c.getString(0), c.getString(1)});
        }
        return notes;
    }

    /** The note editor that the opener shows, once its note (or its absence) has loaded. */
    PersonalNoteEditor editor(Callable<Boolean> opener) throws Exception {
        opener.call();
        until(() -> findView(activity.getWindow().getDecorView(), PersonalNoteEditor.class) != null
                && findView(activity.getWindow().getDecorView(), PersonalNoteEditor.class).getPersonalNote().getCurrent() != null);
        settle();
        return findView(activity.getWindow().getDecorView(), PersonalNoteEditor.class);
    }

    /** Waits until the entity's screen shows the note's text (null: no note), its frames following the clock. */
    static void shown(Predicate<String> shows, String text) throws Exception {
        until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shows.test(text);
        });
        assertTrue(String.valueOf(text), shows.test(text));
    }

    /**
     * Writes a note from the add opener, then edits it in place and deletes it from the edit opener, whose editor reads it
     * back; each step queues personal_note/set, and the entity's screen follows the note (shows).
     */
    void noteRoundTrip(Callable<Boolean> add, Callable<Boolean> edit, Predicate<String> shows) throws Exception {
        shown(shows, null);
        PersonalNoteEditor editor = editor(add);
        assertEquals("", editor.getEditText().getText().toString());
        editor.getEditText().setText("Watch with Sam");
        settle();
        int before = WatchedMovieJobsTest.awaitEvents(user, 0).size();
        findText(editor, activity.getString(R.string.utils_common_save_action)).performClick();
        JSONObject set = new JSONObject(WatchedMovieJobsTest.awaitEvents(user, before + 1).get(before)[1]);
        assertTrue(set.isNull("previous_personal_note"));
        until(() -> notes().size() == 1);
        String note = notes().get(0)[0];
        shown(shows, "Watch with Sam");

        editor = editor(edit);
        assertEquals("Watch with Sam", editor.getEditText().getText().toString());
        editor.getEditText().setText("Watch with Sam and Ann");
        settle();
        findText(editor, activity.getString(R.string.utils_common_save_action)).performClick();
        set = new JSONObject(WatchedMovieJobsTest.awaitEvents(user, before + 2).get(before + 1)[1]);
        assertEquals(note, set.getString("previous_personal_note"));
        until(() -> "Watch with Sam and Ann".equals(notes().get(0)[1]));
        assertEquals(1, notes().size());
        shown(shows, "Watch with Sam and Ann");

        editor = editor(edit);
        findText(editor, activity.getString(R.string.everyfad_delete)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        set = new JSONObject(WatchedMovieJobsTest.awaitEvents(user, before + 3).get(before + 2)[1]);
        assertEquals(note, set.getString("previous_personal_note"));
        assertTrue(set.isNull("text"));
        until(() -> notes().isEmpty());
        assertTrue(notes().isEmpty());
        shown(shows, null);
    }

    /** The shown note action of an info bar under the view: activated while the entity has a note. */
    View noteAction(View view) {
        if (view instanceof PersonalInfoBar.ActionDisplayer && view.isShown()
                && findText(view, activity.getString(R.string.everyfad_personal_note)) != null) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = noteAction(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * F6: the movie's note, added from its note action; its "Personal note" row (hidden without a note) shows it, and its
     * edit button edits and deletes it. Then its director's screen, whose note action (in its info bar, as the movie's)
     * adds, edits and deletes the person's note.
     */
    void personalNotes() throws Exception {
        View decor = activity.getWindow().getDecorView();
        until(() -> findView(decor, EditableTextRow.class) != null);
        EditableTextRow row = findView(decor, EditableTextRow.class);
        noteRoundTrip(() -> await(activity.getString(R.string.everyfad_personal_note)).performClick(),
                () -> findView(row, ImageButton.class).performClick(),
                text -> text == null ? !row.isShown() : row.isShown() && findText(row, text) != null);

        await("Leo Marsh").performClick();
        noteRoundTrip(() -> noteAction(decor).performClick(), () -> noteAction(decor).performClick(),
                text -> noteAction(decor) != null && noteAction(decor).isActivated() == (text != null));
        activity.onBackPressed();
        until(() -> activity.stackItems.getValue() instanceof MovieStackItem);
    }

    /** The movie's first tab reads "Info"; F1: a tap on the Reviews tab brings the reviews options (sorts, English reviews) into the toolbar. */
    void reviewsTab() throws Exception {
        app.ui.widget.TabLayout tabs = findView(activity.getWindow().getDecorView(), app.ui.widget.TabLayout.class);
        assertEquals(activity.getString(R.string.everyfad_info), String.valueOf(tabs.getTabViewAt(0).getText()));
        WatchedMovieJobsTest.tapTab(activity, activity.getString(R.string.everyfad_reviews));
        MenuItem options = findMenuItem(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_reviews_options));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < options.getSubMenu().size(); i++) titles.add(String.valueOf(options.getSubMenu().getItem(i).getTitle()));
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.everyfad_post_sort_new))
                && titles.contains(activity.getString(R.string.everyfad_include_reviews_in_english)));
    }
}
