package app.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.moviesfad.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.StringResources2;
import app.util.ViewUtils;
import standin.UsersApi;

/** H5: an admin account sees the developer options, its debug key box ticked, and its key goes out; a normal account does not see them. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsTest extends AccountTestBase {
    static final String DEBUG_KEY = "com.syvorix.android.femaentities.developer_debug_key";

    /** Drawer › Settings › General, once the active account's admin flag has loaded. */
    PreferenceFragment openGeneralSettings(UsersApi.Account account) throws Exception {
        waitFor(() -> ViewUtils.waitForLoaded(account(account.uid).user.isAdmin(account(account.uid).user)) == account.admin);
        activity().layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        ((View) findText(activity().layoutManager, activity().getString(StringResources2.utils_common_settings)).getParent()).performClick();
        Intent intent = shadowOf(activity()).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView headers = settings.getListView();
        headers.performItemClick(headers.getAdapter().getView(0, null, headers), 0, 0);
        ShadowLooper.idleMainLooper();
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Taps the preference's row in the fragment's list. */
    static void click(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyAnAdminSeesTheDeveloperOptions() throws Exception {
        UsersApi.Account admin = server.users.createAccount("ada", "ada@example.org", "s3cret-pass");
        admin.admin = true;
        logIn("ada", "s3cret-pass");
        waitFor(() -> admin.uid.equals(activeUid()));

        // The admin's general settings hold the developer options; the key is on (its default), and the box shows it
        PreferenceFragment general = openGeneralSettings(admin);
        waitFor(() -> general.findPreference("developer_options") != null);
        assertTrue(((CheckBoxPreference) general.findPreference(DEBUG_KEY + "_eanble")).isChecked());
        // A key typed in its dialog goes out with the next requests
        EditTextPreference key = (EditTextPreference) general.findPreference(DEBUG_KEY);
        click(general, DEBUG_KEY);
        key.getEditText().setText("ada-debug");
        ((AlertDialog) key.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activity().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + CloudSyncJobsTest.MOVIE)));
        waitFor(() -> server.debugKeys.contains("ada-debug"));

        // A normal account's general settings hold none
        UsersApi.Account normal = server.users.createAccount("bob", "bob@example.org", "s3cret-pass");
        logIn("bob", "s3cret-pass");
        waitFor(() -> normal.uid.equals(activeUid()));
        assertNull(openGeneralSettings(normal).findPreference("developer_options"));
    }
}
