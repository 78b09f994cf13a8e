package app.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;

import com.syvorix.android.moviesfad.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.core.StringResources2;
import app.list.actions.CreateListTask;
import app.util.ViewUtils;

/**
 * I3 from Settings › Accounts and data, drawn (light theme; LocalDataDialogDarkTest: dark): "Delete local data"'s button reads and
 * deletes; Settings' accent reads (section headers, the Unit system dialog's button, a ticked box).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalDataDialogTest extends SettingsScreens {

    /** Drawn natively, the start screen's animations would run frame after frame at one time: frames come as the clock moves (settle). */
    @Override
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        super.start();
    }

    /**
     * Settings' accent first (one test a class: the app starts once); then makes a local list, then Settings › Accounts and data ›
     * "Delete local data": its button's label must read on what is drawn beside it.
     */
    @Test
    public void deleteLocalDataButtonReads() throws Exception {
        settingsAccentReads();
        UserAccount local = onWorker(() -> {
            UserAccount account = ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser());
            new CreateListTask(account.user, "Offline list").run();
            return account;
        });
        PreferenceFragment accounts = openHeaderDrawn(2, "delete_local_data");
        settle(() -> accounts.findPreference("delete_local_data").isEnabled());
        click(accounts, "delete_local_data");
        Button button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertReads(button, button.getCurrentTextColor(), 3);
        button.performClick();
        settle(() -> onWorker(() -> EventDatabase.instance.getEvents(null, null, local.user).isEmpty()));
    }

    /** Drawer › Settings › General: the section headers and the Unit system dialog's button; › User interface: a ticked box. */
    void settingsAccentReads() throws Exception {
        PreferenceFragment general = openHeaderDrawn(0, "check_connection");
        settle(() -> findText(general.getView(), "Connection") != null);
        for (String header : new String[] {"Content", "Connection"}) {
            TextView title = (TextView) findText(general.getView(), header);
            assertReads(title, title.getCurrentTextColor(), 4.5);
        }
        click(general, "com.syvorix.android.utils.favorite_unit_group");
        Button cancel = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        assertReads(cancel, cancel.getCurrentTextColor(), 4.5);
        ShadowDialog.getLatestDialog().dismiss();
        PreferenceFragment ui = openHeaderDrawn(1, main.getString(StringResources2.everyfad_preference_key_show_everyfad_apps_on_drawer));
        settle(() -> findText(ui.getView(), "Show the other apps in the drawer") != null);
        View row = findText(ui.getView(), "Show the other apps in the drawer");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        CompoundButton box = row.findViewById(android.R.id.checkbox);
        assertTrue(box.isChecked());
        assertReads(box, 0, 3);
    }

    /** Contrast against what is drawn at the view's top left corner, at least {@code least}: of {@code color}, or (0) of the view's most contrasting pixel. */
    static void assertReads(View view, int color, double least) throws Exception {
        View root = view.getRootView();
        settle(() -> view.getWidth() > 0 && !root.isLayoutRequested());
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int background = drawn.getPixel(at[0] + 1, at[1] + 1);
        double most = color != 0 ? ColorUtils.calculateContrast(color, background) : 1;
        for (int x = 0; color == 0 && x < view.getWidth(); x++)
            for (int y = 0; y < view.getHeight(); y++)
                most = Math.max(most, ColorUtils.calculateContrast(drawn.getPixel(at[0] + x, at[1] + y), background));
        assertTrue(view + ": " + Integer.toHexString(color) + " on " + Integer.toHexString(background) + ", contrast " + most, most >= least);
    }

    /** Drawer › Settings › header {@code index}, once its preference {@code key} is listed: openHeader, with frames coming. */
    PreferenceFragment openHeaderDrawn(int index, String key) throws Exception {
        String title = main.getString(StringResources2.utils_common_settings);
        settle(() -> {
            try {
                main.layoutManager.openDrawer(GravityCompat.START, false);
                return findText(main.layoutManager, title) != null;
            } catch (IllegalArgumentException noDrawerYet) {
                return false;
            }
        });
        View item = findText(main.layoutManager, title);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        settle(() -> {
            started.set(shadowOf(main).getNextStartedActivity());
            return started.get() != null && SettingsActivity.class.getName().equals(started.get().getComponent().getClassName());
        });
        settings = Robolectric.buildActivity(SettingsActivity.class, started.get()).setup().get();
        ListView list = settings.getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        settle(() -> !settings.getFragmentManager().getFragments().isEmpty()
                && ((PreferenceFragment) settings.getFragmentManager().getFragments().get(0)).findPreference(key) != null);
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Runs the main looper a frame (16 ms) at a time until the check holds. */
    static void settle(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!check.call()) {
            assertTrue("not settled", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
