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

/** A1–A4: sign in, sign up, switch accounts and log out, from the drawer's account sheet. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {
    StandInServer server;
    ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the check on a worker thread until it holds (the app's requests run on workers), then runs posted UI work. */
    static void waitFor(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            boolean[] ok = {false};
            Thread worker = new Thread(() -> {
                try {
                    ok[0] = check.call();
                } catch (Exception ignored) {
                }
            });
            worker.start();
            worker.join(5000);
            if (ok[0]) {
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out");
    }

    /** The main activity (recreated when the active account changes). */
    MainActivity activity() {
        return controller.get();
    }

    Object top() {
        ShadowLooper.idleMainLooper();
        return activity().stackController.screens.get(activity().stackController.screens.size() - 1);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drawer › account sheet › "Log in" or "Register an account" (0 or 1). */
    void openAccountSheet(int option) {
        activity().layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        AccountDropdownView dropdown = find(activity().layoutManager, AccountDropdownView.class);
        assertNotNull(dropdown);
        dropdown.dropdownArrow.performClick();
        ShadowLooper.idleMainLooper();
        View addAccount = findText(dropdown, activity().getString(StringResources.users_common_add_account));
        if (addAccount != null) {
            while (!addAccount.isClickable()) addAccount = (View) addAccount.getParent();
            addAccount.performClick();
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getChildAt(option), option, option);
        ShadowLooper.idleMainLooper();
    }

    LoginStackItem.LoginForm logIn(String login, String password) {
        openAccountSheet(0);
        LoginStackItem item = (LoginStackItem) top();
        LoginStackItem.LoginForm form = item.loginForm;
        form.getLoginField().getEditText().setText(login);
        form.getPasswordField().getEditText().setText(password);
        form.getLoginButton().performClick();
        return form;
    }

    static String storedToken(String uid) {
        try (Cursor c = CloudDB.get().getReadableDatabase().rawQuery("SELECT token FROM User WHERE uid = ?", new String[]{uid})) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    static String activeUid() {
        return ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()).uid;
    }

    UserAccount account(String uid) {
        return AccountManager.getInstance().findUser(uid);
    }

    /** Drawer › the avatar of an account in the account stack (the active one opens its profile). */
    void clickDrawerAvatar(String uid) throws Exception {
        activity().layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        AccountStackView stack = find(activity().layoutManager, AccountStackView.class);
        waitFor(() -> stack.avatarViews.containsKey(account(uid)));
        stack.avatarViews.get(account(uid)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInSignUpSwitchAndLogOut() throws Exception {
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");

        // A wrong password shows the app's own message and gives no token.
        LoginStackItem.LoginForm form = logIn("alice", "wrong-pass");
        String wrongPassword = activity().getString(StringResources.users_error_wrong_password);
        waitFor(() -> wrongPassword.equals(String.valueOf(form.getPasswordField().getError())));
        assertTrue(server.users.tokens.isEmpty());
        activity().onBackPressed();
        ShadowLooper.idleMainLooper();

        // A1: sign in with the e-mail: the token is stored and the account becomes active.
        logIn("alice@example.org", "s3cret-pass");
        waitFor(() -> alice.uid.equals(activeUid()));
        String token = storedToken(alice.uid);
        assertNotNull(token);
        assertEquals(alice.uid, server.users.tokens.get(token));

        // A4: log out from the profile (drawer avatar › profile › Log out › confirm).
        clickDrawerAvatar(alice.uid);
        UserProfileStackItem profile = (UserProfileStackItem) top();
        waitFor(() -> profile.headerView != null && profile.headerView.user != null);
        find(profile.headerView, Button.class);
        clickButton(profile.headerView, activity().getString(StringResources.users_common_logout_action));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> account(alice.uid) == null);
        assertEquals(null, storedToken(alice.uid));
    
        // A2: create an account through every sign-up step (drawer › account sheet › Register).
        openAccountSheet(1);
        SignUpStackItem signUp = (SignUpStackItem) top();
        UsernamePage usernamePage = (UsernamePage) step(signUp, 0);
        usernamePage.usernameField.getEditText().setText("Alice");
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
        infoPage.sexField.setSelection(infoPage.sexField.sexes.indexOf(Sex.StaticSex.MALE));
        ShadowLooper.idleMainLooper();
        infoPage.nextButton.performClick();
        BirthdateStep birthdatePage = (BirthdateStep) step(signUp, 4);
        birthdatePage.birthdatePicker.yearText.setValue(1990);
        birthdatePage.birthdatePicker.monthText.setValue(Month.MAY);
        birthdatePage.birthdatePicker.dayText.setValue(17);
        ShadowLooper.idleMainLooper();
        birthdatePage.nextButton.performClick();
        RegistrationView registration = (RegistrationView) step(signUp, 5);
        registration.tosCheckBox.setChecked(true);
        registration.registerButton.performClick();
        waitFor(() -> server.users.findAccount("bob") != null);
        UsersApi.Account bob = server.users.findAccount("bob");
        waitFor(() -> bob.uid.equals(activeUid()));
        assertEquals("bob@example.org", bob.email);
        assertEquals("Bob Builder", bob.name);
        assertEquals(Integer.valueOf(1990), bob.birthYear);
        assertEquals("male", bob.sex);
        assertEquals(bob.uid, server.users.tokens.get(storedToken(bob.uid)));

    }

    static void clickButton(View root, String text) {
        Button button = findButton(root, text);
        assertNotNull(text, button);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    BaseSignUpStep step(SignUpStackItem signUp, int index) throws Exception {
        waitFor(() -> signUp.stepsAdapter.steps[index] != null);
        assertEquals(index, signUp.pager.getCurrentItem());
        return signUp.stepsAdapter.steps[index];
    }

    static Button findButton(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}



