/*
 * Opens the stats screen from the started app's drawer, first for the local account and then for a
 * new account. The test seeds viewings for that account in the test server's entity store and logs
 * in through the account sheet and login form. It then checks the panel texts, the stats/get
 * request parameters, the year filter, the count/runtime toggle and the forced example data. The
 * helpers below walk the view tree (findText, find, collectTexts) and advance the main looper
 * until a condition holds (waitUntil, waitForText). The steps share one activity until the log-in
 * recreates it, after which the newly resumed MainActivity is used.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.syvorix.android.moviesfad.StartedApp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MovieStatsStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.accounts.stack.AccountDropdownView;
import app.account.StringResources;
import app.ui.theme.DesignApplication;

/**
 * Job G1: the stats screen from the drawer, for a local account (log in or example data), for an account whose viewings
 * were synced (its panels, asked with its uid, the year filter and the count/runtime toggle), and with example data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StatsJobTest extends StartedApp {

    @Test
    public void statsFromTheDrawer() throws Exception {
        // a local account: the screen asks to log in (or to show the example data), and nothing is asked of the server
        openDrawerItem("Stats");
        // top() returns the last screen on the stack controller, which is the one the drawer just
        // opened.
        MovieStatsStackItem stats = (MovieStatsStackItem) top();
        // (with no year to choose again under the message)
        assertFalse(waitForText((View) stats.contentView, activity.getString(fema.moviesfad.R.string.everyfad_statistics_must_be_logged_in_message)).contains("Choose another year"));
        // No entry for the path means stats/get was never requested.
        assertEquals(null, server.service.calls.get("stats/get"));

        // an account whose viewings were synced
        String uid = server.users.createAccount("alice", "alice@example.com", "s3cret-pass").uid;
        // (two this month, one last year: whichever day it runs)
        LocalDate today = LocalDate.now();
        int lastYear = today.getYear() - 1;
        // Holds the lock on server.entities while the account's event list and entity map are
        // created and filled.
        synchronized (server.entities) {
            server.entities.events.computeIfAbsent(uid, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
            Map<String, JSONObject> held = server.entities.userEntities.computeIfAbsent(uid, k -> new java.util.concurrent.ConcurrentHashMap<>());
            // Each row is a movie uid and the viewing's ISO date-time. Two rows share a movie, so
            // three viewings count as two unique movies.
            String[][] viewings = {{"5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000", today.withDayOfMonth(1).atStartOfDay().toString()}, {"5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000", today.atStartOfDay().toString()},
                    {"5ca7001b-c47a-11e6-9853-MovieNorthernLights00000", LocalDate.of(lastYear, 3, 1).atTime(18, 0).toString()}};
            for (int i = 0; i < viewings.length; i++) {
                // Builds a viewing uid and a date uid for each index by formatting i into
                // fixed-width fields. For example, i = 1 ends in eleven zeros and a 1.
                String viewing = String.format("5ca7009%d-c47a-11e6-9853-ViewingAlice%012d", i, i), date = String.format("5ca7009%d-c47a-11e6-9853-ViewedAtAlice%011d", i, i);
                // Each viewing is stored as a ConsumedMovie that links its Movie and a DateTime by
                // uid.
                held.put(viewing, new JSONObject().put("fema_uid", viewing).put("_entity_type", "ConsumedMovie")
                        .put("entity", new JSONObject().put("fema_uid", viewings[i][0]).put("_entity_type", "Movie")).put("when", new JSONObject().put("fema_uid", date).put("_entity_type", "DateTime").put("datetime", viewings[i][1])));
            }
        }
        logIn("alice", "s3cret-pass");
        // Logging in is asynchronous, so this polls the active account's uid until it matches the
        // new account.
        waitUntil(() -> uid.equals(activeUid()));
        // the log-in recreates the activity: the stats screen is opened again from the new one's drawer
        waitUntil(() -> DesignApplication.getInstance().resumedActivity.get() != activity && DesignApplication.getInstance().resumedActivity.get() != null);
        activity = (MainActivity) DesignApplication.getInstance().resumedActivity.get();
        openDrawerItem("Stats");
        MovieStatsStackItem cloud = (MovieStatsStackItem) top();
        List<String> texts = waitForText((View) cloud.contentView, "Unique movies watched");
        // Three viewings, two unique movies, and a total runtime of 6h 2min.
        assertTrue(texts.toString(), texts.containsAll(List.of("3", "Movies watched", "2", "Unique movies watched", "6h 2min")));
        // every request names the account's own uid
        for (Map<String, Object> call : server.service.calls.get("stats/get")) {
            JSONObject params = new JSONObject(String.valueOf(call.get("stat_params")));
            assertEquals(uid, params.getString("user"));
            assertTrue(params.toString(), params.has("timezone"));
        }
        // the summary's short lists (actors, directors, most watched movies) show their first entries
        waitUntil(() -> summaryRows(find((View) cloud.contentView, androidx.recyclerview.widget.RecyclerView.class)).containsAll(List.of("Red Planet Run", "Northern Lights")));
        JSONObject params = new JSONObject(String.valueOf(last("stats/get").get("stat_params")));
        // With no year picked, the latest request sends year as JSON null and asks for the genre
        // counts.
        assertTrue(params.toString(), params.isNull("year"));
        assertTrue(String.valueOf(last("stats/get").get("stats")).contains("watched_movies_count_by_genre"));

        // the year filter: asked again for that year, whose one viewing the panels then count
        cloud.statsViewModel.dateFlow.setValue(org.threeten.bp.Year.of(lastYear));
        waitUntil(() -> new JSONObject(String.valueOf(last("stats/get").get("stat_params"))).optInt("year") == lastYear);
        texts = waitForText((View) cloud.contentView, "Unique movie watched");
        // Only last year's single viewing counts, so the labels are singular and the runtime is 2h
        // 8min.
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "Movie watched", "2h 8min")));

        // a year without viewings: the screen says so, and no worker thread dies on the panels' missing stats (checked once all years show again)
        List<Throwable> uncaught = java.util.Collections.synchronizedList(new ArrayList<>());
        // Records only uncaught exceptions whose stack trace mentions ".stats.". The list is
        // checked once all years show again.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (java.util.Arrays.toString(e.getStackTrace()).contains(".stats.")) uncaught.add(e);
        });
        // (picked with the toolbar's year chip); "Choose another year" under the message picks another one
        ((app.ui.widget.ToolbarStatusHolder) cloud.secondaryView).getWrappedView().getToolbar().getMenu().getItem(0).getActionView().performClick();
        // No viewings were seeded for the year before last.
        pickYear(lastYear - 1);
        assertTrue(waitForText((View) cloud.contentView, activity.getString(fema.moviesfad.R.string.everyfad_statistics_not_enough_data_in_account)).contains("Choose another year"));
        findText((View) cloud.contentView, "Choose another year").performClick();
        pickYear(lastYear);
        waitForText((View) cloud.contentView, "Unique movie watched");

        // the count/runtime toggle in the toolbar: the summary leads with the time spent instead of the count
        cloud.statsViewModel.dateFlow.setValue(null);
        waitUntil(() -> new JSONObject(String.valueOf(last("stats/get").get("stat_params"))).isNull("year"));
        // collectTexts is depth-first, so index 0 is the first visible text in tree order, here
        // the count.
        assertEquals("3", waitForText((View) cloud.contentView, "Unique movies watched").get(0));
        assertEquals(List.of(), uncaught);
        android.view.Menu menu = ((app.ui.widget.ToolbarStatusHolder) cloud.secondaryView).getWrappedView().getToolbar().getMenu();
        // Finds the runtime item by its title and triggers it through
        // MenuBuilder.performItemAction, as a tap would.
        for (int i = 0; i < menu.size(); i++) {
            if (activity.getString(fema.moviesfad.R.string.everyfad_statistics_prefer_runtime).contentEquals(menu.getItem(i).getTitle())) {
                ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            }
        }
        waitUntil(() -> {
            List<String> shown = new ArrayList<>();
            collectTexts((View) cloud.contentView, shown);
            // After the toggle, the first visible text is the runtime instead of the count.
            return !shown.isEmpty() && shown.get(0).equals("6h 2min");
        });

        // EXTRA_FORCE_FAKE_DATA: the example data
        Bundle extras = new Bundle();
        extras.putBoolean("EXTRA_FORCE_FAKE_DATA", true);
        // A separate MainActivity is built from an intent for MovieStatsStackItem with the
        // fake-data extra set.
        MainActivity example = Robolectric.buildActivity(MainActivity.class, DesignApplication.instance.buildIntent(MovieStatsStackItem.class, extras, 0, null, null)).setup().get();
        MovieStatsStackItem exampleStats = (MovieStatsStackItem) example.stackItems.getValue();
        texts = waitForText((View) exampleStats.contentView, "Unique movies watched");
        // The example data shows its own counts, 42 and 37, not the account's.
        assertTrue(texts.toString(), texts.containsAll(List.of("42", "Movies watched", "37", "Unique movies watched")));
    }

    /** The texts of the rows that the summaries list inline, each panel scrolled into view in turn. */
    private static List<String> summaryRows(androidx.recyclerview.widget.RecyclerView panels) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < panels.getAdapter().getItemCount(); i++) {
            // Scrolling, re-layout and running the looper bind the panel at position i, so its
            // child views exist to read.
            panels.scrollToPosition(i);
            panels.getRootView().requestLayout();
            ShadowLooper.idleMainLooper();
            for (int p = 0; p < panels.getChildCount(); p++) {
                // Only StatsSummaryView panels are read, and within each, the rows of its inner
                // RecyclerView.
                if (!(panels.getChildAt(p) instanceof app.stats.summary.StatsSummaryView)) continue;
                ViewGroup list = find(panels.getChildAt(p), androidx.recyclerview.widget.RecyclerView.class);
                for (int r = 0; r < list.getChildCount(); r++) collectTexts(list.getChildAt(r), texts);
            }
        }
        // Scrolls back to the top so later text checks start from the first panel.
        panels.scrollToPosition(0);
        return texts;
    }

    /** Taps the year's row in the year picker dialog. */
    private static void pickYear(int year) {
        ShadowLooper.idleMainLooper();
        app.calendar.view.DateWheelPicker years = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.calendar.view.DateWheelPicker.class);
        // The adapter position is year minus startIndex. If startIndex were 1900, for example,
        // 2023 would sit at position 123.
        years.scrollToPosition(year - years.startIndex);
        ShadowLooper.idleMainLooper();
        years.findViewHolderForAdapterPosition(year - years.startIndex).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * calls.get returns null for a path never requested, so this is used only after a stats/get
     * call was recorded.
     */
    private Map<String, Object> last(String path) {
        List<Map<String, Object>> calls = server.service.calls.get(path);
        return calls.get(calls.size() - 1);
    }

    /**
     * Evaluates the condition on the test thread, unlike waitFor in SettingsScreens. Each pass
     * runs 16 ms of looper and sleeps 20 ms, for up to 60 s. The final assertTrue re-evaluates the
     * condition, so a timeout fails the test.
     */
    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Runs the main looper until a visible view under root shows the text (60 s at most); returns the texts shown. */
    private static List<String> waitForText(View root, String text) throws Exception {
        List<String> texts = new ArrayList<>();
        waitUntil(() -> {
            // Cleared on each pass, so the returned list holds only the texts of the pass that
            // succeeded.
            texts.clear();
            collectTexts(root, texts);
            return texts.contains(text);
        });
        return texts;
    }

    private Object top() {
        return activity.stackController.screens.get(activity.stackController.screens.size() - 1);
    }

    /**
     * waitForLoaded blocks, so it runs on a worker while the main looper keeps running. There is
     * no deadline: the wait lasts as long as the worker does.
     */
    private static String activeUid() throws Exception {
        java.util.concurrent.atomic.AtomicReference<String> uid = new java.util.concurrent.atomic.AtomicReference<>();
        Thread worker = new Thread(() -> uid.set(app.util.ViewUtils.waitForLoaded(app.account.AccountManager.getInstance().data.getActiveUser()).uid));
        worker.start();
        while (worker.isAlive()) {
            ShadowLooper.idleMainLooper();
            worker.join(20);
        }
        return uid.get();
    }

    private void openDrawerItem(String text) {
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View item = findText(activity.layoutManager, text);
        assertNotNull(text, item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drawer › account sheet › Log in, then the login form filled and sent. */
    private void logIn(String login, String password) throws Exception {
        // The dialog already showing, so isSheet can tell when a new sheet has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        String addAccountText = activity.getString(StringResources.users_common_add_account);
        // Up to 40 attempts. Each opens the drawer, expands the account dropdown if "add account"
        // is not shown, taps its first clickable ancestor, and lets 250 ms of looper pass if no
        // sheet has appeared yet.
        for (int attempt = 0; attempt < 40 && !isSheet(ShadowDialog.getLatestDialog(), before); attempt++) {
            activity.layoutManager.openDrawer(GravityCompat.START, false);
            ShadowLooper.idleMainLooper();
            AccountDropdownView dropdown = find(activity.layoutManager, AccountDropdownView.class);
            View addAccount = findText(dropdown, addAccountText);
            if (addAccount == null) dropdown.dropdownArrow.performClick();
            ShadowLooper.idleMainLooper();
            addAccount = findText(dropdown, addAccountText);
            if (!isSheet(ShadowDialog.getLatestDialog(), before) && addAccount != null) {
                while (!addAccount.isClickable()) addAccount = (View) addAccount.getParent();
                addAccount.performClick();
                ShadowLooper.idleMainLooper();
            }
            if (!isSheet(ShadowDialog.getLatestDialog(), before)) ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The sheet's first entry opens the login screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        LoginStackItem.LoginForm form = ((LoginStackItem) activity.stackItems.getValue()).loginForm;
        form.getLoginField().getEditText().setText(login);
        form.getPasswordField().getEditText().setText(password);
        form.getLoginButton().performClick();
        long deadline = System.currentTimeMillis() + 20000;
        // Waits up to 20 s for the login screen to leave the top of the stack.
        while (activity.stackItems.getValue() instanceof LoginStackItem && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * A sheet is a newly shown appcompat AlertDialog that has a list view.
     */
    private static boolean isSheet(Dialog dialog, Dialog before) {
        return dialog != before && dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()
                && ((androidx.appcompat.app.AlertDialog) dialog).getListView() != null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips any view that is not VISIBLE together with its whole subtree, so hidden panels add
        // no texts.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static View findText(View view, String text) {
        // Returns the first TextView in depth-first order whose text matches. contentEquals also
        // matches non-String texts such as spanned ones.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first, and the root itself counts, so the outermost match is returned first.
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
