package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.accounts.stack.AccountDropdownView;
import app.accounts.stack.HeroFrameController;
import app.util.ViewUtils;

/**
 * The drawer's rows read, the drawer opened from the start, in the light theme and, the app opened again, in the
 * dark one: the account's name on the header's picture, the selected row, the screens and each list, with a contrast of 4.5
 * at least against what is drawn behind them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class DrawerContrastTest extends ExploreTestBase {
    private static final String[] ROWS = {"Local user", "Drawer home", "Movie finder", "Stats", "Lists", "Favorites", "To have", "Watchlist"};

    @Test
    public void drawerRowsRead() throws Exception {
        assertNull(unreadableRow());
        heroFollowsTheDrawersWidth();
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean(home.getString(fema.moviesfad.R.string.utils_preference_dark_theme), true).commit();
        activities.get(activities.size() - 1).pause();
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        assertNull(unreadableRow());
    }

    /** The drawer header's frame is 9/16 of the drawer's width, 160dp at least, whatever the drawer's height. */
    private void heroFollowsTheDrawersWidth() throws Exception {
        View v = find(top().layoutManager, AccountDropdownView.class);
        while (!(v instanceof HeroFrameController)) v = (View) v.getParent();
        HeroFrameController hero = (HeroFrameController) v;
        Callable<Integer> expected = () -> hero.expanded.getValue() ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(hero.getWidth() * 9 / 16, ViewUtils.dpToPx(hero, 160));
        for (long deadline = System.currentTimeMillis() + DEADLINE_MILLIS; !(hero.getWidth() > 0 && expected.call().equals(hero.frameView.getFrameHeight().getValue())) && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals("the header's height for a drawer " + hero.getWidth() + "x" + hero.getHeight(), expected.call(), hero.frameView.getFrameHeight().getValue());
    }

    /**
     * Opens the drawer and draws the window as the clock moves (the lists show, the header's picture fades in) until every row
     * reads; returns the last row that did not, or null. In each line of pixels of a row's text the pixel that differs most
     * from the text's colour is the background (lines have gaps between letters); a row's contrast is its lowest line's.
     */
    private String unreadableRow() throws Exception {
        waitUntil(() -> {
            try {
                top().layoutManager.openDrawer(GravityCompat.START, false);
            } catch (IllegalArgumentException noDrawerYet) {
                return false;
            }
            return find(top().layoutManager, AccountDropdownView.class) != null;
        });
        AccountDropdownView header = find(top().layoutManager, AccountDropdownView.class);
        String unreadable = "";
        for (long deadline = System.currentTimeMillis() + DEADLINE_MILLIS; unreadable != null && System.currentTimeMillis() < deadline; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            View decor = top().getWindow().getDecorView();
            Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(drawn));
            unreadable = header.backgroundImage.getDrawable() == null ? "the header's picture not shown" : null;
            for (String name : ROWS) {
                TextView row = (TextView) findText(top().layoutManager.leftDrawerView, name);
                if (row == null || row.getWidth() == 0) {
                    unreadable = name + " not shown";
                    continue;
                }
                double contrast = HeaderContrastTest.textContrast(drawn, row);
                if (contrast < 4.5) unreadable = name + ": " + Integer.toHexString(row.getCurrentTextColor()) + " contrasts " + contrast + " with what is drawn behind it";
            }
        }
        return unreadable;
    }
}
