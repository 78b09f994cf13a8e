package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.syvorix.android.femaentities.entities.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.StringResources2;
import app.core2.CoreApplication;
import app.util.ViewUtils;

/** The rules the settings jobs rest on: the connection error, the admin gate, going back to automatic. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest extends SettingsScreens {

    @Test
    public void settingsRules() throws Exception {
        PreferenceFragment general = openHeader(0);

        // Only an admin sees the developer options; the local user is none.
        assertNull(general.findPreference("developer_options"));

        // H4 with the server out of reach: the error with its stack trace, and a button that copies it.
        String closed = server.url();
        server.stop();
        System.setProperty("fema.server", closed);
        click(general, "check_connection");
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(StringResources2.connection_test_result_error), shadowOf(error).getTitle().toString());
        String trace = shadowOf(error).getMessage().toString();
        assertTrue(trace, trace.contains("java.net.ConnectException"));
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        server = standin.StandInServer.start();

        // A picked country, then "automatic" again: the stored choice is cleared and the device's country is sent again.
        click(general, "entity_country");
        choose(1);
        pick(Country.Companion.getInstance(uid("CountryIt")));
        click(general, "entity_country");
        choose(0);
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString("com.syvorix.android.femaentities.user_country", null));
        // (explore_params takes its country from this flow)
        waitFor(() -> "USA".equals(ViewUtils.waitForLoaded(CoreApplication.instance.getLocaleTag())));
        ShadowLooper.idleMainLooper();
    }
}
