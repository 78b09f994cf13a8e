/*
 * Runs the setup wizard with the local account and two signed-in ones, then logs a third account
 * in from the wizard's account step. The main activity's first started activity is the wizard's
 * intent; it is kept before any account signs in and is later used to build the wizard. The log-in
 * form opens in a separate MainActivity, built from the intent the wizard starts. The wizard must
 * then move on to its tutorial step once that login makes the new account the active one.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fema.moviesfad.R;
import standin.UsersApi;

/** K1 with the local account and two signed-in ones: the wizard's account step lists them, and one added there moves it on. */
@RunWith(RobolectricTestRunner.class)
public class MultiAccountSetupTest extends AccountTestBase {
    @Test
    public void wizardWithTwoSignedInAccounts() throws Exception {
        // Taken first, before the sign-ins below start anything, so this is the wizard intent the
        // main activity sent at launch.
        Intent wizard = shadowOf(activity()).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), wizard.getComponent().getClassName());
        UsersApi.Account alice = signedIn("alice", "s3cret-pass");
        signedIn("bob", "b0b-pass");
        UsersApi.Account carol = server.users.createAccount("carol", "carol@example.org", "c4rol-pass");

        // The main activity leaves the foreground before the wizard activity is built from the
        // kept intent.
        controller.pause().stop();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, wizard).setup().get();
        ShadowLooper.idleMainLooper();
        click(setup, R.string.setup_wizard_start);
        click(setup, R.string.utils_common_agree);
        // The account step lists the accounts already signed in, found here by one account's
        // username.
        assertNotNull(findText(setup.getWindow().getDecorView(), alice.username));

        // "Add account" › Log in: the new account becomes the current one, and the wizard goes on
        while (shadowOf(setup).getNextStartedActivity() != null) ShadowLooper.idleMainLooper();
        // The loop above drains the activities already started, so the one read after the option's
        // tap is the login screen's.
        click(setup, StringResources.users_common_add_account);
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 0 of the dialog's option list, which the test takes as Log in.
        options.performItemClick(options.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        // The login form lives in a separate MainActivity whose top stack item is a
        // LoginStackItem.
        MainActivity login = Robolectric.buildActivity(MainActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        LoginStackItem.LoginForm form = ((LoginStackItem) login.stackItems.getValue()).loginForm;
        form.getLoginField().getEditText().setText("carol");
        form.getPasswordField().getEditText().setText("c4rol-pass");
        form.getLoginButton().performClick();
        // The first wait ends when the login has made the new account active; the second ends when
        // the wizard reacts by showing its tutorial step.
        waitFor(() -> carol.uid.equals(activeUid()));
        waitFor(() -> findText(setup.getWindow().getDecorView(), setup.getString(R.string.setup_wizard_show_tutorial)) != null);
    }

    /**
     * Clicks the view showing the string resource's text, or its nearest ancestor with a click
     * listener, then runs the main looper's queued work. The assertion message names the text when
     * nothing on screen shows it.
     */
    static void click(SetupActivity setup, int text) {
        View view = findText(setup.getWindow().getDecorView(), setup.getString(text));
        assertNotNull(setup.getString(text), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
