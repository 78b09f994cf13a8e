/*
 * Walks one session through the account UI: a login with a wrong password, a full six-step sign-up
 * for a second account, and logging that account out from its profile. Each step acts on the real
 * screen objects reached through AccountTestBase helpers such as top(), find and clickButton.
 * Results are confirmed both on screen and against the StandInServer's account and token maps and
 * the local User table. The local step() helper forces layout until the sign-up pager has created
 * the page it asks for.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;
import com.syvorix.android.femaentities.entities.Sex;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import org.threeten.bp.Month;

import app.accounts.EmailField;
import app.accounts.UsernameInputView;
import app.signup.step.AdditionalInfoPage;
import app.signup.step.BaseSignUpStep;
import app.signup.step.BirthdateStep;
import app.signup.step.EmailPage;
import app.signup.step.RegistrationView;
import app.signup.step.TextInputStep;
import app.signup.step.UsernamePage;

import app.accounts.stack.AccountDropdownView;
import app.accounts.stack.AccountStackView;
import app.util.ViewUtils;
import standin.StandInServer;
import standin.UsersApi;

/** A1 (its error path), A2, A4: the login form from the drawer's account sheet, sign-up from its link, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest extends AccountTestBase {
    @Test
    public void wrongPasswordSignUpAndLogOut() throws Exception {
        // The account is created directly on the server, so this test runs only the wrong-password
        // path of login and expects no token.
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");

        // A wrong password shows the app's own message and gives no token.
        LoginStackItem.LoginForm form = logIn("alice", "wrong-pass");
        String wrongPassword = activity().getString(StringResources.users_error_wrong_password);
        // getError returns a CharSequence, so the error is compared as text. String.valueOf turns
        // a null error into "null", which keeps the check polling until the message appears.
        waitFor(() -> wrongPassword.equals(String.valueOf(form.getPasswordField().getError())));
        assertTrue(server.users.tokens.isEmpty());

        // A2: create an account through every sign-up step (login form › Register an account).
        form.getRegisterLink().performClick();
        ShadowLooper.idleMainLooper();
        SignUpStackItem signUp = (SignUpStackItem) top();
        UsernamePage usernamePage = (UsernamePage) step(signUp, 0);
        usernamePage.usernameField.getEditText().setText("Alice");
        // The test expects TAKEN for "Alice" even though the existing account is stored as
        // "alice".
        waitFor(() -> usernamePage.usernameField.status.getValue() == UsernameInputView.Status.TAKEN);
        usernamePage.usernameField.getEditText().setText("bob");
        waitFor(() -> usernamePage.usernameField.status.getValue() == UsernameInputView.Status.AVAILABLE);
        usernamePage.nextButton.performClick();
        EmailPage emailPage = (EmailPage) step(signUp, 1);
        emailPage.emailField.getEditText().setText("bob@example.org");
        waitFor(() -> emailPage.emailField.statusLiveData.getValue() == EmailField.EmailValidity.AVAILABLE);
        emailPage.nextButton.performClick();
        TextInputStep passwordPage = (TextInputStep) step(signUp, 2);
        passwordPage.textField.getPasswordLayout().getEditText().setText("Tr1cky-Pass");
        passwordPage.textField.getConfirmLayout().getEditText().setText("Tr1cky-Pass");
        waitFor(() -> passwordPage.textField.getValidity() != null);
        passwordPage.nextButton.performClick();
        AdditionalInfoPage infoPage = (AdditionalInfoPage) step(signUp, 3);
        infoPage.completeNameField.getEditText().setText("Bob Builder");
        // Spinner positions are one past the sexes list index. For example, if MALE is at list
        // index 0, position 1 is selected.
        int male = infoPage.sexField.sexes.indexOf(Sex.StaticSex.MALE) + 1;
        infoPage.sexField.setSelection(male, false);
        // onItemSelected is called directly with the row's view, position and id, so the page's
        // listener sees the choice without waiting for the spinner to dispatch it.
        infoPage.sexField.onItemSelected(infoPage.sexField, infoPage.sexField.getAdapter().getView(male, null, infoPage.sexField), male, male);
        ShadowLooper.idleMainLooper();
        infoPage.nextButton.performClick();
        BirthdateStep birthdatePage = (BirthdateStep) step(signUp, 4);
        // 29 February of a common year is no date: Next stays on this step and shows the error.
        birthdatePage.birthdatePicker.yearText.setValue(1990);
        birthdatePage.birthdatePicker.monthText.setValue(Month.FEBRUARY);
        birthdatePage.birthdatePicker.dayText.setValue(29);
        ShadowLooper.idleMainLooper();
        birthdatePage.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        // Still being at step index 4 shows that Next refused the invalid date.
        assertEquals(4, signUp.currentStep);
        assertEquals(View.VISIBLE, birthdatePage.birthdatePicker.errorView.getVisibility());
        assertTrue(birthdatePage.birthdatePicker.errorView.getText().length() > 0);
        birthdatePage.birthdatePicker.yearText.setValue(1990);
        birthdatePage.birthdatePicker.monthText.setValue(Month.MAY);
        birthdatePage.birthdatePicker.dayText.setValue(17);
        ShadowLooper.idleMainLooper();
        birthdatePage.nextButton.performClick();
        RegistrationView registration = (RegistrationView) step(signUp, 5);
        registration.tosCheckBox.setChecked(true);
        registration.registerButton.performClick();
        // Registration completes asynchronously. The account is first awaited on the server, then
        // awaited as the device's active user.
        waitFor(() -> server.users.findAccount("bob") != null);
        UsersApi.Account bob = server.users.findAccount("bob");
        waitFor(() -> bob.uid.equals(activeUid()));
        assertEquals("bob@example.org", bob.email);
        assertEquals("Bob Builder", bob.name);
        assertEquals(Integer.valueOf(1990), bob.birthYear);
        assertEquals("male", bob.sex);
        // The token stored locally for bob must be one that the server maps to bob's uid.
        assertEquals(bob.uid, server.users.tokens.get(storedToken(bob.uid)));


        // A4: log out from the profile (drawer avatar › profile › Log out › confirm).
        clickDrawerAvatar(bob.uid);
        UserProfileStackItem profile = (UserProfileStackItem) top();
        waitFor(() -> profile.headerView != null && profile.headerView.user != null);
        find(profile.headerView, Button.class);
        clickButton(profile.headerView, activity().getString(StringResources.users_common_logout_action));
        // The confirmation is the most recent dialog that Robolectric recorded.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The account leaves the device's list before its stored row is deleted on a worker.
        waitFor(() -> account(bob.uid) == null && storedToken(bob.uid) == null);
    }

    /**
     * Returns the sign-up page at index, forcing layout until the adapter has created it. Each of
     * up to 40 rounds measures and lays out the decor view at 1080 by 1920 pixels, runs pending
     * main-looper work and sleeps 100 ms, so the wait is capped near 4 seconds. If the page is
     * still missing after that, the last line returns null.
     */
    BaseSignUpStep step(SignUpStackItem signUp, int index) throws Exception {
        for (int i = 0; i < 40 && signUp.stepsAdapter.steps[index] == null; i++) {
            View decor = activity().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // A pager can create a page before showing it, so the test separately checks that this
        // index is the current item.
        assertEquals(index, signUp.pager.getCurrentItem());
        return signUp.stepsAdapter.steps[index];
    }
}

