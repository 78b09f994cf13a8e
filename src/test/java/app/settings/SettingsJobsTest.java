/*
 * Drives the settings screens through Robolectric the way a user would, using the SettingsScreens
 * helpers (openHeader, click, choose, waitFor, onWorker). Each setting is then checked where the
 * app reads it: request headers and URLs, preference values, shared preferences, flows, logs and
 * scheduled work. One test calls the eight job methods in a fixed sequence on the same started
 * MainActivity and server, so what one job leaves behind (the active account, stored preferences,
 * the latest dialog) is where the next one starts. Checks on data that loads asynchronously go
 * through waitFor or onWorker, which evaluate on a worker thread while the main looper keeps
 * running posted UI work.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.preference.PreferenceFragment;
import android.view.View;

import com.syvorix.android.moviesfad.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.preference.EditTextPreference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.Timezone;

import java.net.URLDecoder;

import app.explore.ExploreFeed;
import app.explore.ExploreParams;
import app.net.request.ExploreFeedRequest;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.core.EventDatabase;
import app.info.ThirdPartyServices;
import app.list.actions.CreateListTask;
import app.sync.SyncStatusView;
import app.ui.explore.RelatedApp;
import app.ui.util.ViewStyles;
import app.account.AccountManager;
import app.account.UserAccount;
import app.core.AppPreferences;
import app.core.StringResources2;
import app.core2.EntityGraphRequest;
import app.data.async.FlowStrategies;
import app.movie.watch.WatchPreferences;
import app.person.attribute.NullableDoubleLabel;
import app.units.format.UnitPreferences;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import unit.format.UnitSystem;

/** H1–H8: the settings screens, opened from the drawer's "Settings" item. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends SettingsScreens {

    /**
     * The app's modules exist once per process and Robolectric keeps one sandbox per class, so the
     * app starts once here and the jobs run one after the other (H5 last: it switches to an admin).
     */
    @Test
    public void settingsJobsFromTheDrawer() throws Exception {
        // Each job calls openHeader itself, which builds a new SettingsActivity from the drawer,
        // so no job depends on the screen another job left open.
        h4_checkConnectionIsOk();
        h1_languageCountryAndTimezoneAreSent();
        h2_unitSystemDrivesAPersonsHeight();
        h3_watchPreferenceIsStored();
        h6_userInterfaceSettings();
        h7_privacyConsents();
        h8_localDataAndSyncFrequency();
        h5_developerOptionsForAnAdmin();
    }

    /** H4: "Check the connection" answers OK against the stand-in. */
    void h4_checkConnectionIsOk() throws Exception {
        // Header 0 is the general screen. The connection check shows a ProgressDialog first, and
        // the wait ends once the latest dialog is something else, which is the result dialog.
        click(openHeader(0), "check_connection");
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text comes from the app's own string resource, so the comparison holds in
        // whatever language the resources resolve to.
        assertEquals(main.getString(StringResources2.connection_test_result_ok), shadowOf(result).getMessage().toString());
    }

    /** H2: the unit system picked in settings is the one a person's height is shown in. */
    void h2_unitSystemDrivesAPersonsHeight() throws Exception {
        PreferenceFragment general = openHeader(0);
        click(general, "com.syvorix.android.utils.favorite_unit_group");
        // Entry 1 of the unit dialog, which the next assertion ties to UnitSystem.IMPERIAL.
        choose(1);
        assertEquals(UnitSystem.IMPERIAL, UnitPreferences.favoriteUnitGroup.getValue());
        // Formats the value 1.8 with NullableDoubleLabel through the SYNC strategy. This runs on a
        // worker because waitForLoaded blocks until the flow delivers.
        String imperial = onWorker(() -> ViewUtils.waitForLoaded(FlowKt.attributeOfValue(1.8).flatMapWithStrategy(FlowStrategies.SYNC, new NullableDoubleLabel())));
        click(general, "com.syvorix.android.utils.favorite_unit_group");
        // Entry 0 switches back to the metric group, which the check for "m" below confirms.
        choose(0);
        String metric = onWorker(() -> ViewUtils.waitForLoaded(FlowKt.attributeOfValue(1.8).flatMapWithStrategy(FlowStrategies.SYNC, new NullableDoubleLabel())));
        // Each label is passed as the assertion message, so a failure prints the text that was
        // actually shown.
        assertTrue(metric, metric.contains("m"));
        assertFalse(imperial, imperial.contains("m"));
    }

    /** H3: the default "mark as watched" behaviour picked in settings is the one the watch action reads. */
    void h3_watchPreferenceIsStored() throws Exception {
        PreferenceFragment general = openHeader(0);
        // The key is read from the app's string resource instead of a literal, so the test follows
        // whatever key the preference is declared with.
        String key = main.getString(fema.moviesfad.R.string.moviesfad_preference_key_watch_preference);
        click(general, key);
        // Entry 4 of the watch dialog, which the next line pins to the code "just_finished".
        choose(4);
        assertEquals("just_finished", WatchPreferences.WATCH_PREFERENCE.getValue().code);
        // The summary must equal the stored value's name, so the screen has to refresh its summary
        // after the choice.
        assertEquals(WatchPreferences.WATCH_PREFERENCE.getValue().name, general.findPreference(key).getSummary());
    }

    /** H5: an admin user gets the developer options: debug key, debugger and forced ads. */
    void h5_developerOptionsForAnAdmin() throws Exception {
        // uid pads "AdminUser" with zeros to the 48 characters an entity uid has.
        UserAccount admin = AccountManager.getInstance().getOrCreateUser(uid("AdminUser"), "token", false);
        AccountManager.getInstance().switchToUser(admin, false, false);
        // Switching users is asynchronous, so the wait compares the loaded active user by identity
        // with the account just switched to.
        waitFor(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()) == admin);
        // Sets the admin flag on the now-active account. developer_options appears only for an
        // admin, so it is polled for after the screen opens.
        admin.user.isAdmin(admin.user).setValue3(true, System.currentTimeMillis(), true);
        PreferenceFragment general = openHeader(0);
        waitFor(() -> general.findPreference("developer_options") != null);
        // Tapping the EditTextPreference opens its dialog. The text is typed into its EditText,
        // and the positive button commits it.
        click(general, "com.syvorix.android.femaentities.developer_debug_key");
        EditTextPreference debugKey = (EditTextPreference) general.findPreference("com.syvorix.android.femaentities.developer_debug_key");
        debugKey.getEditText().setText("k3y");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the debug key is stored before the next two switches are tapped.
        ShadowLooper.idleMainLooper();
        click(general, "com.syvorix.android.femaentities.developer_enable_debugger");
        click(general, main.getString(StringResources2.everyfad_preference_key_force_show_ads));

        // The request is built after all three changes. The debug key has to appear as the
        // Fema-Debug-Key header, and the enabled debugger as the XDEBUG_SESSION_START query
        // parameter.
        EntityGraphRequest request = new EntityGraphRequest(1, "https://api.entities.example", "get");
        assertEquals("k3y", request.headers.get("Fema-Debug-Key"));
        assertTrue(request.buildUrl().toString().contains("XDEBUG_SESSION_START=fema.moviesfad"));
        assertTrue(AppPreferences.forceShowAdsPref.getValue());
        // Checks that the app still reports a logged-in state with the admin account active.
        assertTrue(app.ui.explore.BaseApplication.instance.loggedInState.getValue());
    }

    /** H1: content language, country and timezone picked from their lists are stored, shown and sent (Accept-Language, explore_params). */
    void h1_languageCountryAndTimezoneAreSent() throws Exception {
        PreferenceFragment general = openHeader(0);
        // getLatestUid of these three entities is what the preferences, the header and the URL are
        // expected to carry below.
        Locale locale = Locale.Companion.getInstance("5a4e5408-3855-11e6-9853-HXfbo7zQyTIvWipoSfpzJQ3p");
        Country country = Country.Companion.getInstance("5ca70001-c47a-11e6-9853-CountryUnitedStates00000");
        Timezone timezone = Timezone.Companion.getInstance("5ca70089-c47a-11e6-9853-TimezoneEuropeRome000000");
        click(general, "user_locales");
        // For each list, entry 1 leaves "automatic", and the app starts the entity picker for a
        // result. pickRow then taps the named row in that picker.
        choose(1);
        pickRow("Español");
        click(general, "entity_country");
        choose(1);
        pickRow("United States");
        click(general, "entity_timezone");
        choose(1);
        pickRow("Europe/Rome");
        // each summary names the choice
        waitFor(() -> ViewUtils.getString(StringResources2.everyfad_settings_general_user_locales_options_specific_x, "Spanish").contentEquals(general.findPreference("user_locales").getSummary()));
        waitFor(() -> ViewUtils.getString(StringResources2.everyfad_settings_general_content_country_options_specific_x, "United States").contentEquals(general.findPreference("entity_country").getSummary()));
        waitFor(() -> ViewUtils.getString(StringResources2.everyfad_settings_general_timezone_options_specific_x, "Europe/Rome").contentEquals(general.findPreference("entity_timezone").getSummary()));

        // Country and timezone are stored in the default shared preferences by uid.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals(country.getLatestUid(), prefs.getString("com.syvorix.android.femaentities.user_country", null));
        assertEquals(timezone.getLatestUid(), prefs.getString("com.syvorix.android.femaentities.timezone", null));
        // The header must start with the locale's uid followed by a comma, so the picked language
        // comes first. It is polled because the value reaches requests asynchronously.
        waitFor(() -> new EntityGraphRequest(1, "https://api.entities.example", "get").headers.get("Accept-Language").startsWith(locale.getLatestUid() + ","));
        // Builds the home explore request for the active user and the current ExploreParams, then
        // URL-decodes it so the JSON in explore_params can be matched as plain text.
        String url = onWorker(() -> {
            ExploreParams params = ViewUtils.waitForLoaded(ExploreParams.paramsFlow);
            UserAccount user = ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser());
            return URLDecoder.decode(new ExploreFeedRequest(user, params, new ExploreFeed(ExploreFeed.ExploreType.MOVIESFAD_HOME, null), 0, 20).createDownloader().buildUrl().toString(), "UTF-8");
        });
        assertTrue(url, url.contains("\"country\":\"" + country.getLatestUid() + "\""));
        // The country is sent by uid, but the timezone by its name.
        assertTrue(url, url.contains("\"timezone\":\"Europe/Rome\""));
    }

    /** Taps the row showing the name in the entity picker that the last "pick from the list" started; its result goes back to the settings screen. */
    @SuppressWarnings("unchecked")
    void pickRow(String name) throws Exception {
        // The intent settings started for a result names the picker class. The activity is built
        // from that class name with the same intent.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity((Class<Activity>) Class.forName(started.intent.getComponent().getClassName()), started.intent).setup().get();
        View decor = picker.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20000;
        // Rows may load late. For up to 20 s each pass re-lays out the window and runs 16 ms of
        // the main looper until a TextView with the name exists.
        while (findText(decor, name) == null && System.currentTimeMillis() < end) {
            decor.requestLayout();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The name is the failure message if the row never appeared.
        assertNotNull(name, findText(decor, name));
        findText(decor, name).performClick();
        ShadowLooper.idleMainLooper();
        // A tapped row must finish the picker. Its result code and intent are then delivered to
        // settings, as onActivityResult would deliver them.
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the settings screen handle the result before the caller polls its summary.
        ShadowLooper.idleMainLooper();
    }

    /** H6: dark theme, drawer apps, shows in the sibling app and adult content (then include_adult is sent). */
    void h6_userInterfaceSettings() throws Exception {
        // Header 1 is the user interface screen.
        PreferenceFragment ui = openHeader(1);
        click(ui, main.getString(StringResources2.everyfad_preference_key_show_everyfad_apps_on_drawer));
        // The fallback true means this passes only if false was actually stored by the click.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean(main.getString(StringResources2.everyfad_preference_key_show_everyfad_apps_on_drawer), true));
        String series = main.getString(StringResources2.everyfad_preference_key_open_shows_on_tv_series);
        click(ui, series);
        // One tap turns the sibling-app option off. The summary then uses the "if false" text
        // filled with the current launcher app's name.
        assertFalse(AppPreferences.showOnTvSeriesPref.getValue());
        assertEquals(ViewUtils.getString(StringResources2.everyfad_open_shows_on_seriesfad_if_false, RelatedApp.launcher.getCurrent().getName()), ui.findPreference(series).getSummary());
        click(ui, main.getString(StringResources2.everyfad_preference_key_enable_adult_content));
        assertTrue(AppPreferences.adultContentPref.getValue());
        // includeAdults is read from ExploreParams' flow, so it is polled until the adult-content
        // change reaches it.
        waitFor(() -> ViewUtils.waitForLoaded(ExploreParams.paramsFlow).includeAdults);
        click(ui, main.getString(StringResources2.utils_preference_dark_theme));
        assertTrue(ViewStyles.getDarkThemeEnabled().getValue());
        // The dark theme flag is set at once, but a toast says it applies after a restart.
        assertEquals(main.getString(StringResources2.everyfad_reboot_app_to_apply_setting), ShadowToast.getTextOfLatestToast());
    }

    /** H7: each consent switch with its effect; the push group also opens from the sync status warning. */
    void h7_privacyConsents() throws Exception {
        // The active account, loaded on a worker because the flow blocks while loading.
        UserAccount local = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()));
        // A SyncStatusView is built directly for that user. Tapping its push warning starts a
        // SettingsActivity, which is then built from that started intent.
        SyncStatusView status = new SyncStatusView(main, local.user);
        findText(status, main.getString(fema.moviesfad.R.string.everyfad_sync_push_warning)).performClick();
        SettingsActivity push = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // That activity's first fragment must be the push group screen, which is identified by its
        // preference screen key.
        PreferenceFragment pushScreen = (PreferenceFragment) push.getFragmentManager().getFragments().get(0);
        assertEquals("push", pushScreen.getPreferenceScreen().getKey());
        // Tapping that screen's switch must enable the cloud messaging service.
        toggleConsent(pushScreen.getView().findViewById(android.R.id.list));
        assertTrue(ThirdPartyServices.cloudMessagingService.getEnabled2().getValue());

        // Header 3 is privacy. Each consent key opens a dialog whose list holds the switch.
        PreferenceFragment privacy = openHeader(3);
        click(privacy, "analytics");
        toggleConsent(ShadowDialog.getLatestDialog().findViewById(android.R.id.list));
        // Logs a probe event repeatedly until an entry containing "probe" appears under the "FA"
        // log tag.
        waitFor(() -> {
            FirebaseAnalytics.getInstance(main).logEvent("probe", null);
            return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("probe"));
        });
        click(privacy, "crash_reporting");
        toggleConsent(ShadowDialog.getLatestDialog().findViewById(android.R.id.list));
        // Records a probe exception repeatedly until anything is logged under the
        // FirebaseCrashlytics tag.
        waitFor(() -> {
            FirebaseCrashlytics.getInstance().recordException(new Exception("probe"));
            return !ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty();
        });
        click(privacy, "targeted_ads");
        toggleConsent(ShadowDialog.getLatestDialog().findViewById(android.R.id.list));
        // The targeted-ads switch must enable the AdMob service.
        assertTrue(ThirdPartyServices.admobService.getEnabled2().getValue());
    }

    /**
     * Set by H8 and read inside its waitFor check. h7 declares a local with the same name, which
     * hides this field there.
     */
    UserAccount local;

    /** H8: delete the local data, and a new sync frequency reschedules the periodic sync. */
    void h8_localDataAndSyncFrequency() throws Exception {
        // On a worker, CreateListTask.run adds a list for the active user, so there is local data
        // to delete.
        local = onWorker(() -> {
            UserAccount account = ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser());
            new CreateListTask(account.user, "Offline list").run();
            return account;
        });
        PreferenceFragment accounts = openHeader(2);
        // Delete is enabled only once there is local data, which loads asynchronously, so it is
        // polled.
        waitFor(() -> accounts.findPreference("delete_local_data").isEnabled());
        // Transfer stays disabled while no regular account is logged in, and its summary says so.
        assertFalse(accounts.findPreference("transfer_local_account").isEnabled());
        assertEquals(main.getString(fema.moviesfad.R.string.everyfad_common_accounts_local_account_no_regular_account_logged_in), accounts.findPreference("transfer_local_account").getSummary());
        click(accounts, "delete_local_data");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed when the user's events, fetched with null filters, come back
        // empty.
        waitFor(() -> EventDatabase.instance.getEvents(null, null, local.user).isEmpty());

        // WorkManager.getInstance throws IllegalStateException if WorkManager was never
        // initialized, so a default configuration is installed before the sync frequency schedules
        // work.
        try {
            WorkManager.getInstance(main);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(main, new Configuration.Builder().build());
        }
        click(accounts, main.getString(StringResources2.everyfad_preference_key_sync_frequency));
        // Entry 0 stores 60, as asserted next.
        choose(0);
        assertEquals(60, (int) AppPreferences.syncFrequencyPref.getValue());
        // Reads WorkManager's own database to see the scheduled specs directly.
        WorkDatabase work = WorkManagerImpl.getInstance(main).getWorkDatabase();
        waitFor(() -> {
            // Passes once any spec under this unique name has an interval of 60 minutes, which is
            // 3,600,000 ms.
            for (WorkSpec.IdAndState spec : work.workSpecDao().getWorkSpecIdAndStatesForName("com.syvorix.android.everyfad.sync.PeriodicSyncer.WORK_MANAGER_ID")) {
                if (work.workSpecDao().getWorkSpec(spec.id).intervalDuration == TimeUnit.MINUTES.toMillis(60)) return true;
            }
            return false;
        });
    }
}
