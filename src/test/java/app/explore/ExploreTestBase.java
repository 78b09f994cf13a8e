package app.explore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.moviesfad.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * Starts the app (setup done, as for a returning user) against the stand-in, and keeps its activities as a device does: the one
 * on top is resumed, the ones under it paused. The app opens a screen in a resumed activity, and picks one of several at random
 * (a HashSet), so two resumed activities made the explore jobs test open screens in either one. Waits run the main looper,
 * advancing its clock, until their condition holds or 60 s of real time have passed: under load the stand-in's answers, the
 * search's debounce (a real 500 ms timer) and the data flows' workers take their time.
 */
public abstract class ExploreTestBase {
    static final long DEADLINE_MILLIS = 60000;

    protected StandInServer server;
    protected MainActivity home;
    /** The activities started, the resumed one last. */
    protected final List<ActivityController<MainActivity>> activities = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        ShadowChoreographer.setPaused(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).commit();
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        home = activities.get(0).get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    protected MainActivity top() {
        return activities.get(activities.size() - 1).get();
    }

    /** Waits until the resumed activity shows a screen of the type, starting (and pausing the one under it) an activity the app asks for. */
    @SuppressWarnings("unchecked")
    protected <S> S openStarted(Class<S> type) throws Exception {
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                activities.get(activities.size() - 1).pause();
                activities.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
            }
            return type.isInstance(top().stackItems.getValue());
        });
        return (S) top().stackItems.getValue();
    }

    /** Opens the drawer of the resumed activity and clicks its item. */
    protected void openDrawerItem(String text) throws Exception {
        // the drawer joins the layout once the start screen has been set up
        waitUntil(() -> {
            try {
                top().layoutManager.openDrawer(GravityCompat.START, false);
            } catch (IllegalArgumentException noDrawerYet) {
                return false;
            }
            return findText(top().layoutManager, text) != null;
        });
        View item = findText(top().layoutManager, text);
        assertNotNull(text, item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The params of the stand-in's last request of the path. */
    protected Map<String, Object> last(String path) {
        List<Map<String, Object>> calls = server.service.calls.get(path);
        return calls.get(calls.size() - 1);
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static List<String> waitForText(View root, String text) throws Exception {
        return waitForText(() -> root, text);
    }

    /** Runs the main looper until a visible view under root shows the text. Returns the texts shown. */
    static List<String> waitForText(Supplier<View> root, String text) throws Exception {
        List<String> texts = new ArrayList<>();
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            texts.clear();
            View view = root.get();
            // A layout asked for off the main thread can leave the window's traversal unscheduled: ask again here.
            if (view != null && view.getRootView().isLayoutRequested()) view.getRootView().requestLayout();
            if (view != null) collectTexts(view, texts);
            if (texts.contains(text)) return texts;
            Thread.sleep(20);
        }
        throw new AssertionError(text + " not shown in " + texts);
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks "Filter add filter" once its listener is bound (it waits for the user) and returns the dialog it opens. */
    static Dialog openAddFilter(View content) throws Exception {
        waitUntil(() -> ((View) findText(content, "Filter add filter").getParent()).hasOnClickListeners());
        click(content, "Filter add filter");
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the filter row's label (the part after the filter's name that opens its choice). */
    static void clickFilter(View root, String name) {
        View row = findText(root, name);
        assertNotNull(name, row);
        View label = null;
        while (label == null) {
            row = (View) row.getParent();
            label = clickable(row);
        }
        label.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
