package app.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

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

/** I3 from Settings › Accounts and data, drawn (light theme; LocalDataDialogDarkTest: dark): "Delete local data"'s button reads and deletes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalDataDialogTest extends SettingsScreens {

    /** Drawn natively, the start screen's animations would run frame after frame at one time: frames come as the clock moves (settle). */
    @Override
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        super.start();
    }

    /** Makes a local list, then Settings › Accounts and data › "Delete local data": its button's label must read on what is drawn beside it. */
    @Test
    public void deleteLocalDataButtonReads() throws Exception {
        UserAccount local = onWorker(() -> {
            UserAccount account = ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser());
            new CreateListTask(account.user, "Offline list").run();
            return account;
        });
        PreferenceFragment accounts = openHeaderDrawn(2, "delete_local_data");
        settle(() -> accounts.findPreference("delete_local_data").isEnabled());
        click(accounts, "delete_local_data");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        settle(() -> button.getWidth() > 0 && !decor.isLayoutRequested());
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        int[] decorAt = new int[2], buttonAt = new int[2];
        decor.getLocationInWindow(decorAt);
        button.getLocationInWindow(buttonAt);
        int background = drawn.getPixel(buttonAt[0] - decorAt[0] + button.getPaddingLeft() / 2, buttonAt[1] - decorAt[1] + button.getHeight() / 2);
        double contrast = ColorUtils.calculateContrast(button.getCurrentTextColor(), background);
        assertTrue(button.getText() + ": text " + Integer.toHexString(button.getCurrentTextColor()) + " on " + Integer.toHexString(background) + ", contrast " + contrast, contrast >= 3);
        button.performClick();
        settle(() -> onWorker(() -> EventDatabase.instance.getEvents(null, null, local.user).isEmpty()));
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
