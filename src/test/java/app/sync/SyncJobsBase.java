package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.moviesfad.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.UserAccount;
import app.account2.Login;
import app.accounts.stack.AccountDropdownView;
import app.accounts.stack.AccountStackView;
import app.core.EventDatabase;
import app.util.ViewUtils;
import standin.StandInServer;
import standin.UsersApi;

/** The start of the sync and external-account job tests: the stand-in with one account, the app started; shared steps. */
public abstract class SyncJobsBase {
    StandInServer server;
    UsersApi.Account account;
    org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // The name and password match the ones logIn sends, so the login reaches this account.
        account = server.users.createAccount("alice", "alice@example.org", "secret-pass-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling here runs the startup work the activity posted during setup.
        ShadowLooper.idleMainLooper();
    }

    /** The main activity (the app recreates it when the active account changes). */
    MainActivity activity() {
        return controller.get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the call on a worker thread (the app's data flows load there), then the posted UI work. */
    @SuppressWarnings("unchecked")
    static <T> T onWorker(Callable<T> call) throws Throwable {
        // One reference carries either the call's value or what it threw back to the test thread.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Throwable e) {
                result.set(e);
            }
        });
        worker.start();
        // The join waits for at most 60 seconds. If the worker is still busy then, the result is
        // still null and the method returns null.
        worker.join(60000);
        // Runs any UI work the call posted, so the caller sees its effects.
        ShadowLooper.idleMainLooper();
        // Rethrowing on the test thread lets an exception inside the call fail the test.
        if (result.get() instanceof Throwable) throw (Throwable) result.get();
        return (T) result.get();
    }

    /**
     * There are up to 300 rounds, each moving the looper clock 100 ms and sleeping 100 ms of real
     * time. The check runs off the main thread, and only a true result ends the wait; false or
     * null keeps it polling.
     */
    static void waitFor(Callable<Boolean> check) throws Throwable {
        for (int i = 0; i < 300; i++) {
            // Delayed UI work runs as the main looper's clock moves on
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(onWorker(check))) return;
            Thread.sleep(100);
        }
        throw new AssertionError("Timed out");
    }

    /** Logs in as LoginStackItem does (Login task; makeActive: saveLogin). */
    UserAccount logIn(boolean makeActive) throws Throwable {
        Login.LoginResponse response = onWorker(() -> (Login.LoginResponse) new Login("alice", "secret-pass-1", makeActive, true, false).fetch());
        response.getResponse();
        return onWorker(() -> AccountManager.getInstance().findUser(account.uid));
    }

    static UserAccount localAccount() throws Throwable {
        return onWorker(() -> {
            // Waits for the user list to load, then returns the first local account, or null if
            // there is none.
            for (UserAccount a : ViewUtils.waitForLoaded(AccountManager.getInstance().data.getAllUsers()))
                if (a.isLocal()) return a;
            return null;
        });
    }

    static int eventCount(String userUid) {
        // count(*) always yields one row, so moveToNext then getInt(0) reads the count, which is 0
        // for a user with no events. The cursor closes when the block ends.
        try (Cursor c = EventDatabase.instance.getReadableDatabase().rawQuery("SELECT count(*) FROM Event WHERE userUid = ?", new String[]{userUid})) {
            c.moveToNext();
            return c.getInt(0);
        }
    }

    static int listCount(String uid) {
        // Same single-row count, this time over __UserList keyed by the list's uid.
        try (Cursor c = EventDatabase.instance.getReadableDatabase().rawQuery("SELECT count(*) FROM __UserList WHERE uid = ?", new String[]{uid})) {
            c.moveToNext();
            return c.getInt(0);
        }
    }

    /** The events of the type that the server received for the account. */
    List<JSONObject> serverEvents(String type) {
        List<JSONObject> found = new java.util.ArrayList<>();
        // With no events for the account the loop sees an empty list. optString gives an empty
        // string for a missing type, so such events match only an empty type.
        for (JSONObject event : server.entities.events.getOrDefault(account.uid, Collections.emptyList()))
            if (event.optString("fema_event_type_id").equals(type)) found.add(event);
        return found;
    }

    /** The fake uid that the event carried in the group. */
    static String fakeUid(JSONObject event, String group) throws Exception {
        // Only the first entry of the group's array is read. A missing group or key throws
        // JSONException.
        return event.getJSONObject("fake_uids_map").getJSONArray(group).getJSONObject(0).getString("fake_uid");
    }

    static UserSyncResults.SyncRecord record(UserAccount user) {
        return SyncManager.INSTANCE.loadSyncResults().get(user.user);
    }

    static View findByText(View root, String text) {
        // Depth-first search in child order that returns the first match, or null. contentEquals
        // compares text content, so styled text matches a plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findByText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static View layOut(View view) {
        // Dialogs may never get a real layout pass, so the view is sized by hand: exactly 800 px
        // wide, at most 4000 px tall. It is then placed at its measured height and returned for
        // chaining.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 800, view.getMeasuredHeight());
        return view;
    }

    /** Waits, running posted UI work, until a view of the type shows under the root. */
    static <V extends View> V awaitView(View root, Class<V> type) throws Throwable {
        // Up to 200 rounds of idling plus a 100 ms sleep, about 20 seconds of real time.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            V found = find(root, type);
            if (found != null) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** Drawer › the account's avatar in the account stack opens its profile. */
    UserProfileStackItem openProfile(UserAccount user) throws Throwable {
        // Opening without animation lets the drawer's contents exist after a single idle.
        activity().layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        AccountStackView stack = awaitView(activity().layoutManager, AccountStackView.class);
        // The stack fills avatarViews as it loads, so the test waits for this user's avatar before
        // clicking it.
        waitFor(() -> stack.avatarViews.containsKey(user));
        stack.avatarViews.get(user).performClick();
        ShadowLooper.idleMainLooper();
        // The newest screen on the stack is taken as the profile that the avatar click pushed.
        return (UserProfileStackItem) activity().stackController.screens.get(activity().stackController.screens.size() - 1);
    }

    /** The drawer's avatar of the active (local) account opens its action menu; taps the named action. */
    void localAccountAction(int action) throws Throwable {
        activity().layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        AccountDropdownView dropdown = find(activity().layoutManager, AccountDropdownView.class);
        String name = activity().getString(action);
        // Each round taps the avatar. If the latest dialog lacks the action, the dialog is
        // dismissed and the tap is retried after 100 ms, up to 50 times.
        for (int i = 0; i < 50; i++) {
            dropdown.dropdownAvatar.performClick();
            ShadowLooper.idleMainLooper();
            Dialog menu = ShadowDialog.getLatestDialog();
            // No dialog may have opened yet, so a null menu counts as a miss.
            View row = menu == null ? null : findByText(layOut(menu.getWindow().getDecorView()), name);
            if (row != null) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
            if (menu != null) menu.dismiss();
            Thread.sleep(100);
        }
        throw new AssertionError("No action " + name);
    }

}
