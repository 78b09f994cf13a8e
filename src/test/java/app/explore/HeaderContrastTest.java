package app.explore;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MovieProductionCompanyStackItem;
import com.syvorix.android.moviesfad.screen.MovieTvNetworkStackItem;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ui.search.SearchBar;
import app.ui.widget.ToolbarStatusHolder;

/**
 * White titles on pictures read, in the light theme and, the app opened again, in the dark one (contrast 3 at
 * least with what is drawn behind them): a production company's screen (tap BLUEFIN PICTURES on a movie), whose header
 * shows the company's logo, and a movie's collection card ("Northern Lights Collection"), which shows the collection's
 * backdrop. And a TV network's screen (search "harbor tv", open Harbor TV), whose header shows the network's logo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class HeaderContrastTest extends ExploreTestBase {

    @Test
    public void titlesReadOnTheirPictures() throws Exception {
        titlesReadInTheTheme();
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean(home.getString(fema.moviesfad.R.string.utils_preference_dark_theme), true).commit();
        activities.get(activities.size() - 1).pause();
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        titlesReadInTheTheme();
    }

    private void titlesReadInTheTheme() throws Exception {
        MoviesFadHomeStackItem start = openStarted(MoviesFadHomeStackItem.class);
        ((ToolbarStatusHolder) start.secondaryView).getWrappedView().getToolbar().getMenu().performIdentifierAction(fema.moviesfad.R.id.search, 0);
        View results = (View) openStarted(MoviesFadSearchStackItem.class).contentView;
        find(results, SearchBar.class).editText.setText("harbor tv");
        waitForText(results, "Harbor TV");
        click(results, "Harbor TV");
        assertReads((TextView) findText((View) openStarted(MovieTvNetworkStackItem.class).secondaryView, "Harbor TV"));
        top().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000")));
        waitForText((View) openStarted(MovieStackItem.class).contentView, "Bluefin Pictures");
        click((View) top().stackItems.getValue().contentView, "Bluefin Pictures");
        View toolbar = (View) openStarted(MovieProductionCompanyStackItem.class).secondaryView;
        assertReads((TextView) findText(toolbar, "Bluefin Pictures"));
        top().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/5ca7001b-c47a-11e6-9853-MovieNorthernLights00000")));
        waitForText(() -> top().getWindow().getDecorView(), "Northern Lights Collection");
        TextView collection = (TextView) findText(top().getWindow().getDecorView(), "Northern Lights Collection");
        View list = collection;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        int[] at = new int[2];
        collection.getLocationInWindow(at);
        list.scrollBy(0, at[1] - list.getHeight() / 2);
        assertReads(collection);
    }

    /**
     * Draws the window as the clock moves until the title's contrast with what is drawn behind it reaches 3 (its picture
     * has faded in): in each row of the title the pixel that differs most from its text colour is the background (rows
     * have gaps between letters); the lowest contrast of the rows.
     */
    private void assertReads(TextView title) throws Exception {
        double contrast = 0;
        for (long deadline = System.currentTimeMillis() + DEADLINE_MILLIS; contrast < 3 && System.currentTimeMillis() < deadline; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            View decor = top().getWindow().getDecorView();
            Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(drawn));
            contrast = textContrast(drawn, title);
        }
        assertTrue("'" + title.getText() + "' contrasts " + contrast + " with what is drawn behind it", contrast >= 3);
    }

    /** The text's contrast in the drawn window: the lowest of its rows', each the most that a pixel of the row differs. */
    public static double textContrast(Bitmap drawn, TextView text) {
        int[] at = new int[2];
        text.getLocationInWindow(at);
        double contrast = Double.MAX_VALUE;
        for (int y = at[1]; y < at[1] + text.getHeight(); y++) {
            double row = 0;
            for (int x = at[0]; x < at[0] + text.getWidth(); x++) row = Math.max(row, ColorUtils.calculateContrast(text.getCurrentTextColor(), drawn.getPixel(x, y)));
            contrast = Math.min(contrast, row);
        }
        return contrast;
    }
}
