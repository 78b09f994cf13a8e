/*
 * Shared harness for the account tests: before each test it starts a StandInServer and a
 * MainActivity through Robolectric, and after each test it stops the server. Helpers follow the
 * user's route through the drawer (account sheet, login form, avatar to profile). They read
 * results from the app's local CloudDB User table and from AccountManager. The app's requests run
 * on worker threads, so checks go through waitFor, which alternates main-looper idling with
 * polling. Navigation helpers idle the looper after each click so that the next lookup sees posted
 * UI changes.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/** Starts the app against the stand-in server; the account screens as a user reaches them. */
public abstract class AccountTestBase {
    /**
     * Created for each test in start(). Subclasses query its users.tokens map and account store
     * directly.
     */
    protected StandInServer server;
    /**
     * Holds this test's MainActivity, and activity() reads its current instance.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the check on a worker thread until it holds (the app's requests run on workers), then runs posted UI work. */
    static void waitFor(Callable<Boolean> check) throws Exception {
        // The overall deadline is 45 seconds. Each round idles up to 100 ms of main-looper work,
        // runs the check, and sleeps 50 ms if the check did not hold.
        long end = System.currentTimeMillis() + 45000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // A one-element array lets the lambda write its result back. An exception from the
            // check counts as false, so a check may dereference fields that are still null.
            boolean[] ok = {false};
            Thread worker = new Thread(() -> {
                try {
                    ok[0] = check.call();
                } catch (Exception ignored) {
                }
            });
            worker.start();
            // The join waits at most 5 seconds. A check that hangs leaves ok[0] false, and the
            // loop goes on to its next round.
            worker.join(5000);
            if (ok[0]) {
                // Idling once more after success runs the UI work posted by whatever made the
                // check true.
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out");
    }

    /** The main activity (recreated when the active account changes). */
    /** The window drawn, as a device shows it: only then does a pop's invalidate ask for the frame that starts it. */
    void drawWindow() {
        View decor = activity().getWindow().getDecorView();
        // Draws into an offscreen bitmap the size of the decor view. Bitmap.createBitmap rejects a
        // zero width or height, so the decor must already have been laid out.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    MainActivity activity() {
        return controller.get();
    }

    Object top() {
        ShadowLooper.idleMainLooper();
        // The last entry of stackController.screens is the visible screen. Idling first lets a
        // pending push land.
        return activity().stackController.screens.get(activity().stackController.screens.size() - 1);
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if there is none.
     */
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
    static boolean isSheet(Dialog dialog, Dialog before) {
        // A dialog counts as the sheet only if it is a showing AlertDialog with a list and is not
        // the dialog that was latest before the attempt. This keeps an older dialog from being
        // mistaken for the new sheet.
        return dialog != before && dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()
                && ((androidx.appcompat.app.AlertDialog) dialog).getListView() != null;
    }

    /**
     * Opens the drawer's account sheet and picks row option. Each of up to 40 attempts reopens the
     * drawer, expands the dropdown if the add-account row is not shown, and clicks that row. If no
     * new sheet appears, 250 ms of looper work run before the next attempt. After the loop the
     * latest dialog is cast and used as the sheet.
     */
    void openAccountSheet(int option) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        String addAccountText = activity().getString(StringResources.users_common_add_account);
        for (int attempt = 0; attempt < 40 && !isSheet(ShadowDialog.getLatestDialog(), before); attempt++) {
            activity().layoutManager.openDrawer(GravityCompat.START, false);
            ShadowLooper.idleMainLooper();
            AccountDropdownView dropdown = find(activity().layoutManager, AccountDropdownView.class);
            // One account: the arrow opens the sheet; two or more: the account list, whose last row adds one.
            View addAccount = findText(dropdown, addAccountText);
            if (addAccount == null) dropdown.dropdownArrow.performClick();
            ShadowLooper.idleMainLooper();
            addAccount = findText(dropdown, addAccountText);
            if (!isSheet(ShadowDialog.getLatestDialog(), before) && addAccount != null) {
                while (!addAccount.isClickable()) addAccount = (View) addAccount.getParent();
                addAccount.performClick();
                ShadowLooper.idleMainLooper();
            }
            if (!isSheet(ShadowDialog.getLatestDialog(), before)) ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick goes through the list's listener with the row view at option. For
        // example, 0 gives Log in and 1 gives Register an account.
        list.performItemClick(list.getChildAt(option), option, option);
        ShadowLooper.idleMainLooper();
    }

    /** Drawer › account sheet › Log in: the login form. */
    LoginStackItem.LoginForm openLogin() throws Exception {
        openAccountSheet(0);
        return ((LoginStackItem) top()).loginForm;
    }

    /**
     * Fills and submits the form without waiting for an answer. Callers poll for the outcome.
     */
    LoginStackItem.LoginForm logIn(String login, String password) throws Exception {
        LoginStackItem.LoginForm form = openLogin();
        form.getLoginField().getEditText().setText(login);
        form.getPasswordField().getEditText().setText(password);
        form.getLoginButton().performClick();
        return form;
    }

    static String storedToken(String uid) {
        // Reads the token column from the app's local User table. It returns null when that uid
        // has no row.
        try (Cursor c = CloudDB.get().getReadableDatabase().rawQuery("SELECT token FROM User WHERE uid = ?", new String[]{uid})) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    static String activeUid() {
        // Reads the active user through ViewUtils.waitForLoaded. Callers use it inside waitFor
        // checks, which run on a worker thread.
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
        // The avatar map is keyed by UserAccount. The lookup uses the instance AccountManager
        // returns for uid and waits until the stack view holds it.
        waitFor(() -> stack.avatarViews.containsKey(account(uid)));
        stack.avatarViews.get(account(uid)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A new account on the stand-in (e-mail: username@example.org), logged in from the drawer and active. */
    UsersApi.Account signedIn(String username, String password) throws Exception {
        UsersApi.Account account = server.users.createAccount(username, username + "@example.org", password);
        logIn(username, password);
        waitFor(() -> account.uid.equals(activeUid()));
        return account;
    }

    /** Drawer › the active account's avatar: its profile, once its user has loaded. */
    UserProfileStackItem openOwnProfile(String uid) throws Exception {
        clickDrawerAvatar(uid);
        UserProfileStackItem profile = (UserProfileStackItem) top();
        // The wait ends once headerView.user is set, so callers can act on the header straight
        // away.
        waitFor(() -> profile.headerView != null && profile.headerView.user != null);
        return profile;
    }

    /**
     * Fails, with the button text as the message, when no button shows that text. Otherwise it
     * clicks the button and idles the looper.
     */
    static void clickButton(View root, String text) {
        Button button = findButton(root, text);
        assertNotNull(text, button);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View findText(View root, String text) {
        // Matches only TextViews that are shown and have exactly this text, so hidden copies are
        // skipped. contentEquals compares against any CharSequence.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Button findButton(View root, String text) {
        // Unlike findText, this ignores visibility and returns the first Button in depth-first
        // order whose text equals text.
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

