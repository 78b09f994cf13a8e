/*
 * Walks the started app through a shared link, the drawer, a profile, the stats screen and two
 * settings pages, and checks that each screen's text holds the values the test put on the server.
 * addToCatalog seeds money amounts into the catalog before the app starts. The test method then
 * runs its steps in order, because later steps reuse the activity and the logged-in account that
 * earlier ones produced. onWorker runs blocking app calls off the main thread while pumping the
 * main looper. waitUntil, waitForView and findText poll the view tree on the looper's clock until
 * a match appears or sixty seconds pass, and logIn and openSettings build drawer flows from these
 * helpers.
 */
package app.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.everyfad.screen.about.AboutThisAppStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.StartedApp;
import com.syvorix.android.moviesfad.settings.SettingsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import app.account.AccountManager;
import app.accounts.stack.AccountDropdownView;
import app.accounts.stack.AccountStackView;
import app.core.StringResources2;
import app.list.actions2.ListRowModel;
import app.menu.icons.ClickHandler;
import app.ui.card.ImportTutorialView;
import app.ui.theme.DesignApplication;
import app.ui.widget.InfoSectionBase;
import app.util.ViewUtils;
import fema.moviesfad.R;
import standin.UsersApi;

/**
 * The values that the code puts into its texts show, on each screen as a user reaches it from the start:
 * C1 the budget, D2 the release month, K3 the credits' names, C12 the sibling app, A5 the registration date, I8 the
 * import card's names, G1 the percentile without tags, H8/I2 the transfer warning's account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ShownValuesTest extends StartedApp {
    /**
     * After addToCatalog, MOVIE holds both a budget and a revenue, while BUDGET_ONLY holds only a
     * budget, which exercises the card's single-amount case.
     */
    static final String MOVIE = "5ca7001b-c47a-11e6-9853-MovieNorthernLights00000";
    static final String BUDGET_ONLY = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";

    /** C1: the catalog's movie gets a budget and a revenue in dollars, another movie a budget alone. */
    @Override
    protected void addToCatalog() throws Exception {
        // All three amounts share this one currency entity. Each amount embeds only the currency's
        // stub, so the app has to resolve the currency by its uid from the catalog.
        JSONObject usd = new JSONObject().put("fema_uid", "5ca70300-c47a-11e6-9853-CurrencyUSD0000000000000").put("_entity_type", "Currency").put("name", "US Dollar")
                .put("ids", new JSONObject().put("iso_4217", "USD").put("iso_4217_numeric", 840)).put("decimal_positions", 2);
        server.catalog.entities.put(usd.getString("fema_uid"), usd);
        // Each row is {movie uid, field name, amount}. Row i becomes a MoneyAmount entity whose
        // stub is set under that field of that movie.
        String[][] amounts = {{MOVIE, "budget", "42500000"}, {MOVIE, "revenue", "187300000"}, {BUDGET_ONLY, "budget", "9800000"}};
        for (int i = 0; i < amounts.length; i++) {
            // The uid's digit after the fixed prefix is the row index plus one (1, 2, 3), which
            // keeps the three amounts apart from each other and from the currency's uid.
            JSONObject amount = new JSONObject().put("fema_uid", "5ca7030" + (i + 1) + "-c47a-11e6-9853-MoneyNorthernLights00000").put("_entity_type", "MoneyAmount")
                    .put("amount", amounts[i][2]).put("currency", stub(usd)).put("timestamp", "2020-05-01T00:00:00");
            server.catalog.entities.put(amount.getString("fema_uid"), amount);
            // This puts the field onto the catalog's movie object in place, so the movie the
            // server returns afterwards carries the amount's stub.
            server.catalog.get(amounts[i][0]).put(amounts[i][1], stub(amount));
        }
    }

    @Test
    public void valuesShowInTheirTexts() throws Throwable {
        // C1: the catalog's movie with a budget and a revenue in dollars (its card shows with both), opened from a shared link
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + MOVIE)));
        // The amount is shown with grouping commas and the dollar sign after the number, so
        // 42500000 must read as "42,500,000 $".
        View card = waitForView(activity.getWindow().getDecorView(), "Budget: 42,500,000 $"::equals);
        waitForText(activity.getWindow().getDecorView(), "Revenue: 187,300,000 $"::equals);
        // C1: the card hidden on a worker, then shown on the main thread before the worker's change reaches the view: it stays shown
        while (!(card instanceof InfoSectionBase.Section)) card = (View) card.getParent();
        // The upward walk above stops at the first enclosing Section; it requires the budget text
        // to sit inside one.
        InfoSectionBase.Section<?> section = (InfoSectionBase.Section<?>) card;
        // Joining the thread makes sure the hidden=true write has happened before the main thread
        // writes false. Idling the looper afterwards delivers whatever the two writes posted, and
        // the assertion checks that the later main-thread value is the one left on the view.
        Thread hide = new Thread(() -> section.hidden.setValue(true));
        hide.start();
        hide.join();
        section.hidden.setValue(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, section.getVisibility());
        // C1: a movie with a budget and no revenue: its card shows the budget alone
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + BUDGET_ONLY)));
        waitForText(activity.getWindow().getDecorView(), "Budget: 9,800,000 $"::equals);
        activity.onBackPressed();

        // D2: "ask each time" from the movie's watched button: the theatrical release's month, then that viewing is added
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(activity.getString(R.string.moviesfad_preference_key_watch_preference), "ask").commit();
        // waitForLoaded blocks until the value is ready, so it runs through onWorker rather than
        // on the main thread, whose looper has to keep running to deliver that value.
        User local = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).user);
        Movie movie = (Movie) Movie.Companion.getInstance(MOVIE);
        // Returns the first ListRowModel among the movie's related-item actions, taken as the
        // watched row, or null when there is none.
        ListRowModel watched = onWorker(() -> {
            for (Object action : ViewUtils.waitForLoaded(ViewUtils.waitForLoaded(app.ui.explore.BaseApplication.instance.getPropertyModel().getRelatedItems(local, movie)).actions))
                if (action instanceof ListRowModel) return (ListRowModel) action;
            return null;
        });
        ClickHandler tap = onWorker(() -> ViewUtils.waitForLoaded(watched.performer));
        tap.onAction(activity, activity.getWindow().getDecorView());
        // shown comes from the base class; it formats the catalog's theatrical release date with
        // the pattern "yMMMM", and the expected button label embeds that text in parentheses.
        String month = shown(server.catalog.releaseDate(server.catalog.get(MOVIE)), "yMMMM");
        View released = waitForView(activity.getWindow().getDecorView(), ("When released (" + month + ")")::equals);
        // clickable climbs to the nearest ancestor with a click listener; the test waits until
        // that view is enabled before clicking it.
        waitUntil(() -> clickable(released).isEnabled());
        click(released);
        activity.onBackPressed();

        // K3: About › credits name each service and its company
        openDrawerItem(AboutThisAppStackItem.getTitle());
        waitForText(activity.getWindow().getDecorView(), "This app uses TMDb API but is not endorsed or certified by TMDb"::equals);
        waitForText(activity.getWindow().getDecorView(), "This app uses WikiData and Wikipedia but is not endorsed or certified by The Wikimedia Foundation"::equals);

        // A cloud account with viewings, and another with none, then logged in from the drawer
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.com", "s3cret-pass");
        // Only the first account's uid object is kept; the second account is needed only by its
        // uid.
        String bob = server.users.createAccount("bob", "bob@example.com", "s3cret-pass").uid;
        // Holding the entity store's lock while seeding means any code that synchronizes on it
        // sees the maps only once they are filled.
        synchronized (server.entities) {
            for (String uid : List.of(alice.uid, bob)) {
                // Both accounts get an empty event list and entity map if they lack them; only the
                // first then receives viewings.
                server.entities.events.computeIfAbsent(uid, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
                server.entities.userEntities.computeIfAbsent(uid, k -> new java.util.concurrent.ConcurrentHashMap<>());
            }
            Map<String, JSONObject> held = server.entities.userEntities.get(alice.uid);
            for (int i = 0; i < 3; i++) {
                // Each i from 0 to 2 is put into both uids and zero-padded to a fixed width. The
                // day digit of each viewing's date is i plus one, so the three viewings fall on
                // consecutive days at the same hour.
                String viewing = String.format("5ca7009%d-c47a-11e6-9853-ViewingAlice%012d", i, i), date = String.format("5ca7009%d-c47a-11e6-9853-ViewedAtAlice%011d", i, i);
                held.put(viewing, new JSONObject().put("fema_uid", viewing).put("_entity_type", "ConsumedMovie").put("entity", stub(server.catalog.get(MOVIE)))
                        .put("when", new JSONObject().put("fema_uid", date).put("_entity_type", "DateTime").put("datetime", "2025-03-0" + (i + 1) + "T18:00")));
            }
        }
        // Logging in recreates the main activity. The old reference lets the wait tell when a
        // different activity has resumed, and the field is then pointed at that activity for the
        // rest of the test.
        MainActivity before = activity;
        logIn("alice", "s3cret-pass");
        waitUntil(() -> DesignApplication.getInstance().resumedActivity.get() != before && DesignApplication.getInstance().resumedActivity.get() != null);
        activity = (MainActivity) DesignApplication.getInstance().resumedActivity.get();

        // A5: the own profile from the drawer avatar shows the registration date; I8: its import card names the sources
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        AccountStackView stack = find(activity.layoutManager, AccountStackView.class);
        // Avatars appear only after the drawer has bound its accounts, so the test waits for the
        // first account's avatar and then clicks it.
        waitUntil(() -> stack.avatarViews.keySet().stream().anyMatch(a -> a.uid.equals(alice.uid)));
        stack.avatarViews.entrySet().stream().filter(e -> e.getKey().uid.equals(alice.uid)).findFirst().get().getValue().performClick();
        ShadowLooper.idleMainLooper();
        UserProfileStackItem profile = (UserProfileStackItem) activity.stackItems.getValue();
        // registrationTime is in seconds, so multiplying by 1000 gives the milliseconds Date
        // expects; the device's medium date format then produces the text the assertion looks for.
        String registered = DateFormat.getMediumDateFormat(activity).format(new Date(alice.registrationTime * 1000));
        waitForText(activity.getWindow().getDecorView(), ("Registered on " + registered)::equals);
        waitUntil(() -> find(profile.container, ImportTutorialView.class) != null);
        waitForText(find(profile.container, ImportTutorialView.class), "To import from IMDb or CSV, go to appsite.example/import"::equals);

        // G1: the stats' percentile line shows the percentage alone (bold), no tags
        openDrawerItem("Stats");
        Spanned percentile = (Spanned) ((TextView) waitForView(activity.getWindow().getDecorView(), t -> t.startsWith("You watched more movies than "))).getText();
        // The line is found by its prefix. The regular expression then requires the whole text to
        // be exactly the sentence with a whole-number percentage, for example "than 73% of the
        // users", so any extra text such as tags fails the test.
        assertTrue(percentile.toString(), percentile.toString().matches("You watched more movies than \\d+% of the users"));
        StyleSpan[] bold = percentile.getSpans(0, percentile.length(), StyleSpan.class);
        // There must be exactly one StyleSpan, and its range must cover only the digits and the
        // percent sign.
        assertEquals(1, bold.length);
        assertTrue(percentile.subSequence(percentile.getSpanStart(bold[0]), percentile.getSpanEnd(bold[0])).toString().matches("\\d+%"));

        // C12: Settings › user interface: shows open on the sibling app, named
        PreferenceFragment ui = openSettings(1);
        Preference series = ui.findPreference(activity.getString(StringResources2.everyfad_preference_key_open_shows_on_tv_series));
        assertEquals("Open shows on SeriesFad", String.valueOf(series.getTitle()));
        assertEquals("Shows open on SeriesFad", String.valueOf(series.getSummary()));

        // H8/I2: Settings › accounts and data › transfer local data: the warning names the target account
        PreferenceFragment accounts = openSettings(2);
        // The transfer entry starts disabled until the app enables it. The fragment's ListView has
        // to be clicked through its adapter, so the loop clicks each row whose preference has the
        // key "transfer_local_account".
        waitUntil(() -> accounts.findPreference("transfer_local_account").isEnabled());
        ListView list = accounts.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Preference && "transfer_local_account".equals(((Preference) adapter.getItem(i)).getKey()))
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
        }
        ShadowLooper.idleMainLooper();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning must name the account that is logged in by its login.
        waitForText(warning.getWindow().getDecorView(), "The local data will be moved to alice"::equals);
    }

    /**
     * A stub is the reference form that entities use for each other: only the uid and the entity
     * type. getString throws JSONException if either key is missing.
     */
    static JSONObject stub(JSONObject entity) throws Exception {
        return new JSONObject().put("fema_uid", entity.getString("fema_uid")).put("_entity_type", entity.getString("_entity_type"));
    }

    /** Runs the call on a worker thread (the app's flows block there while they load), running posted UI work meanwhile. */
    static <T> T onWorker(Callable<T> call) throws Throwable {
        // The result and any throwable cross threads through AtomicReferences. A null result is
        // returned as null.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        worker.start();
        // Between 20 ms joins the main looper runs its posted work, so UI work the call is waiting
        // on can finish. A throwable from the call is rethrown on the test thread with its own
        // type.
        while (worker.isAlive()) {
            ShadowLooper.idleMainLooper();
            worker.join(20);
        }
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    /** Runs the main looper's clock on until the check holds (60 s at most). */
    static void waitUntil(Callable<Boolean> check) throws Throwable {
        // The deadline is wall-clock time. Each round advances the looper's clock by 16 ms and
        // sleeps 20 ms of real time so background threads can make progress. After the deadline
        // the check runs once more, and a false result fails through assertTrue.
        long deadline = System.currentTimeMillis() + 60000;
        while (!check.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(check.call());
    }

    /** The first shown text under root that matches, once one does. */
    static String waitForText(View root, Predicate<String> match) throws Throwable {
        return ((TextView) waitForView(root, match)).getText().toString();
    }

    /**
     * shown is cleared on every poll, so on timeout the error lists the texts of the last poll
     * only; that list replaces waitUntil's bare AssertionError.
     */
    static View waitForView(View root, Predicate<String> match) throws Throwable {
        AtomicReference<View> found = new AtomicReference<>();
        List<String> shown = new ArrayList<>();
        try {
            waitUntil(() -> {
                shown.clear();
                found.set(findText(root, match, shown));
                return found.get() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("Not shown in " + shown);
        }
        return found.get();
    }

    /**
     * Searches depth-first, checking each view before its children. A view that is not VISIBLE
     * hides its whole subtree. Each visible TextView's text is recorded before it is matched, so
     * shown ends with the matching text.
     */
    static View findText(View view, Predicate<String> match, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            shown.add(text);
            if (match.test(text)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), match, shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * isShown also requires every ancestor up to the window to be visible. findText, by contrast,
     * checks only the views below root as it descends.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Requires some ancestor to have a click listener.
     */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    static void click(View view) {
        // performClick returns true only when a listener ran, so a click that did nothing fails
        // here; idling then delivers the work the click posted.
        assertTrue(clickable(view).performClick());
        ShadowLooper.idleMainLooper();
    }

    void openDrawerItem(String text) throws Throwable {
        // Passing false opens the drawer without animation, and the idle lays it out before its
        // text is searched.
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        click(waitForView(activity.layoutManager, text::equals));
    }

    /** Drawer › Settings › header (1 user interface, 2 accounts and data). */
    PreferenceFragment openSettings(int header) throws Throwable {
        openDrawerItem(activity.getString(StringResources2.utils_common_settings));
        // The Settings item starts SettingsActivity by intent. Robolectric records that intent
        // instead of launching it, so the activity is built from the recorded intent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = settings.getListView();
        // The header index serves as both the row's position and its id.
        list.performItemClick(list.getAdapter().getView(header, null, list), header, header);
        ShadowLooper.idleMainLooper();
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /**
     * Matches the account sheet: a dialog other than the one seen before logIn began, an AppCompat
     * AlertDialog, showing, and holding a list view.
     */
    static boolean isSheet(Dialog dialog, Dialog before) {
        return dialog != before && dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()
                && ((androidx.appcompat.app.AlertDialog) dialog).getListView() != null;
    }

    /** Drawer › account sheet › Log in, the form filled and sent. */
    void logIn(String login, String password) throws Throwable {
        Dialog before = ShadowDialog.getLatestDialog();
        String addAccount = activity.getString(app.account.StringResources.users_common_add_account);
        // Makes at most 40 attempts, each advancing the clock by 250 ms. An attempt opens the
        // drawer, expands the dropdown when "add account" is not visible, and clicks it only while
        // no sheet is showing, so one sheet opens rather than several.
        for (int attempt = 0; attempt < 40 && !isSheet(ShadowDialog.getLatestDialog(), before); attempt++) {
            activity.layoutManager.openDrawer(GravityCompat.START, false);
            ShadowLooper.idleMainLooper();
            AccountDropdownView dropdown = find(activity.layoutManager, AccountDropdownView.class);
            if (findText(dropdown, addAccount::equals, new ArrayList<>()) == null) dropdown.dropdownArrow.performClick();
            ShadowLooper.idleMainLooper();
            View add = findText(dropdown, addAccount::equals, new ArrayList<>());
            if (!isSheet(ShadowDialog.getLatestDialog(), before) && add != null) click(add);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        ListView sheet = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The sheet's first row is taken as the login choice. It opens a LoginStackItem, whose
        // form is then filled and sent.
        sheet.performItemClick(sheet.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        LoginStackItem.LoginForm form = ((LoginStackItem) activity.stackItems.getValue()).loginForm;
        form.getLoginField().getEditText().setText(login);
        form.getPasswordField().getEditText().setText(password);
        form.getLoginButton().performClick();
        ShadowLooper.idleMainLooper();
    }
}
