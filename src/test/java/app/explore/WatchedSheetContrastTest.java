package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fema.moviesfad.R;

/**
 * The quick "watched" sheet's title (a tap on the movie's watched button, the watch preference asking each time)
 * reads on what is drawn behind it (4.5 at least): in the light theme in its colour as before, and, the app opened again, in
 * the dark one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class WatchedSheetContrastTest extends ExploreTestBase {

    @Test
    public void sheetTitleReads() throws Exception {
        assertEquals(0xff3700b3, titleReads());
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean(home.getString(R.string.utils_preference_dark_theme), true).commit();
        activities.get(activities.size() - 1).pause();
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        titleReads();
    }

    /** Taps the movie's watched button and measures the sheet's title against the pixel beside its text; returns its colour. */
    private int titleReads() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString(home.getString(R.string.moviesfad_preference_key_watch_preference), "ask").commit();
        top().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000")));
        View movie = (View) openStarted(MovieStackItem.class).contentView;
        waitForText(movie, home.getString(R.string.everyfad_not_watched));
        // The button takes taps once its action has loaded (its click listener bound).
        waitUntil(() -> {
            View button = findText(movie, home.getString(R.string.everyfad_not_watched));
            while (button != null && !button.hasOnClickListeners()) button = button.getParent() instanceof View ? (View) button.getParent() : null;
            return button != null;
        });
        click(movie, home.getString(R.string.everyfad_not_watched));
        String title = home.getString(R.string.everyfad_fast_consumption_creator_for_viewing_title);
        View decor = top().getWindow().getDecorView();
        waitForText(decor, title);
        // The sheet slides up from the bottom.
        waitUntil(() -> {
            int[] shown = new int[2];
            findText(decor, title).getLocationInWindow(shown);
            return shown[1] + findText(decor, title).getHeight() <= decor.getHeight();
        });
        TextView text = (TextView) findText(decor, title);
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int behind = drawn.getPixel(at[0] + text.getWidth() - text.getPaddingRight() / 2, at[1] + text.getHeight() / 2);
        double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), behind);
        assertTrue(title + ": text " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(behind) + ", contrast " + contrast, contrast >= 4.5);
        top().onBackPressed();
        return text.getCurrentTextColor();
    }
}
