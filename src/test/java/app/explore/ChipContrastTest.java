/*
 * Checks that chip text has a contrast of 3 or more with its chip's fill, first in the light theme
 * and then in the dark one. chipsRead runs chipsReadInTheTheme, turns the dark theme on, replaces
 * the resumed activity with a new MainActivity, and runs it again. Each pass hands a text view and
 * the view it is drawn in to assertReads, which compares the text colour with one drawn pixel of
 * fill.
 */
package app.explore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.filter.display.FilterViews;
import app.ui.card2.ItemView;

/**
 * The chips read, in the light theme and, the app opened again, in the dark one: the movie screen's director and
 * production company chips, and the Genre dialog's chosen AND/OR chip in the movie finder (text on fill, contrast 3 at least).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class ChipContrastTest extends ExploreTestBase {

    @Test
    public void chipsRead() throws Exception {
        chipsReadInTheTheme();
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean(home.getString(fema.moviesfad.R.string.utils_preference_dark_theme), true).commit();
        // The old activity is paused before the new one is added, so the new one is the only
        // resumed activity and the one top() returns.
        activities.get(activities.size() - 1).pause();
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        chipsReadInTheTheme();
    }

    private void chipsReadInTheTheme() throws Exception {
        // Each pass opens the movie again in the activity now on top.
        top().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000")));
        View movie = (View) openStarted(MovieStackItem.class).contentView;
        // Both chip texts must show before the search below, since findText returns null for a
        // text that is not shown yet.
        waitForText(movie, "Bluefin Pictures");
        waitForText(movie, "Leo Marsh");
        for (String chip : new String[]{"Leo Marsh", "Bluefin Pictures"}) {
            View view = findText(movie, chip);
            while (!(view instanceof ItemView)) view = (View) view.getParent();
            assertReads(((ItemView) view).titleView, view);
        }
        openDrawerItem("Movie finder");
        View finder = (View) openStarted(MovieFinderStackItem.class).contentView;
        waitForText(finder, "Genre");
        clickFilter(finder, "Genre");
        Dialog genres = ShadowDialog.getLatestDialog();
        waitForText(genres.getWindow().getDecorView(), "Drama");
        FilterViews.FilterButton chosen = null;
        for (String name : new String[]{"Filter and", "Filter or"}) {
            View button = findText(genres.getWindow().getDecorView(), name);
            // Only an activated button is kept, and the assertion below fails if neither is
            // activated.
            if (button != null && button.isActivated()) chosen = (FilterViews.FilterButton) button;
        }
        assertNotNull(chosen);
        assertReads(chosen, genres.getWindow().getDecorView());
        // Closed so that the dark pass starts from the finder with no dialog open.
        genres.dismiss();
    }

    /** The text draws in a colour that reads on the chip's fill, drawn beside it (in its right padding): a contrast of 3:1 at least. */
    private static void assertReads(TextView text, View drawnIn) {
        // The whole container is drawn so that the chip's fill around the text, not just the text,
        // is in the bitmap.
        Bitmap drawn = Bitmap.createBitmap(drawnIn.getWidth(), drawnIn.getHeight(), Bitmap.Config.ARGB_8888);
        drawnIn.draw(new Canvas(drawn));
        int[] textAt = new int[2], drawnAt = new int[2];
        text.getLocationInWindow(textAt);
        drawnIn.getLocationInWindow(drawnAt);
        // Samples one pixel in the bitmap's coordinates, at mid-height and half the right padding
        // (2px at least) in from the text view's right edge. For example, text at x 100, container
        // at x 40, width 200 and padding 24 give x 100 - 40 + 200 - 12 = 248.
        int fill = drawn.getPixel(textAt[0] - drawnAt[0] + text.getWidth() - Math.max(text.getPaddingRight() / 2, 2), textAt[1] - drawnAt[1] + text.getHeight() / 2);
        double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), fill);
        assertTrue(text.getText() + ": text " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(fill) + ", contrast " + contrast, contrast >= 3);
    }
}
