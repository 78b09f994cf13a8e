package app.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.syvorix.android.everyfad.screen.EntitySelector;

import org.robolectric.shadows.ShadowActivity;

import app.entity.Entity;
import android.preference.SwitchPreference;

import app.core.StringResources2;
import standin.StandInServer;

/** Opens the settings screens the way a user does, from the drawer of the started app. */
public abstract class SettingsScreens {
    StandInServer server;
    MainActivity main;
    SettingsActivity settings;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the check on a worker thread until it holds (the app's data flows run on workers), running posted UI work meanwhile. */
    static void waitFor(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                if (Boolean.TRUE.equals(onWorker(check))) {
                    ShadowLooper.idleMainLooper();
                    return;
                }
            } catch (AssertionError notYet) {
                // the check failed this time: try again
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met");
    }

    /** Gets a value computed on a worker thread (the app's flows block while they load). */
    static <T> T onWorker(Callable<T> call) throws Exception {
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
        long end = System.currentTimeMillis() + 20000;
        while (worker.isAlive() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            worker.join(20);
        }
        if (failure.get() != null) throw new AssertionError(failure.get());
        return result.get();
    }

    /** An entity uid (48 letters and digits) starting with this name. */
    static String uid(String name) {
        return (name + "000000000000000000000000000000000000000000000000").substring(0, 48);
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drawer › Settings › header {@code index} (0 general, 1 user interface, 2 accounts and data, 3 privacy). */
    PreferenceFragment openHeader(int index) {
        main.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View item = findText(main.layoutManager, main.getString(StringResources2.utils_common_settings));
        ((View) item.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = settings.getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        ShadowLooper.idleMainLooper();
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Taps the preference with this key in the fragment's list. */
    static void click(PreferenceFragment fragment, String key) {
        ShadowLooper.idleMainLooper();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object pref = adapter.getItem(i);
            if (pref instanceof Preference && key.equals(((Preference) pref).getKey())) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** Picks entry {@code which} in the list dialog now showing. */
    static void choose(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        ShadowLooper.idleMainLooper();
    }

    /** Answers the entity picker that the last "pick from the list" started, as a tap on that entity's row does. */
    void pick(Entity entity) {
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(EntitySelector.RESPONSE_EXTRA_SELECTED_UID, entity.getLatestUid())
                .putExtra(EntitySelector.RESPONSE_EXTRA_SELECTED_ENTITY_TYPE, entity.getEntityTypeName()));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the switch of the privacy group now showing (the group's own dialog, or the screen opened on it). */
    static void toggleConsent(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof SwitchPreference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no switch");
    }
}
