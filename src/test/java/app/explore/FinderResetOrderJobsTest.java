package app.explore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * In the movie finder, a filter group's dialog shows Reset only once something is set in it, and Reset clears it;
 * the sort direction button's two icons differ; the default "Popularity" shows the most popular movie first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class FinderResetOrderJobsTest extends ExploreTestBase {

    @Test
    public void resetDirectionAndPopularity() throws Exception {
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        View content = (View) finder.contentView;
        waitForText(content, "Filter add filter");

        // the direction button shows another icon once tapped; tapped again, back to the default
        Spinner spinner = find(content, Spinner.class);
        ImageButton direction = (ImageButton) ((ViewGroup) spinner.getParent()).getChildAt(((ViewGroup) spinner.getParent()).getChildCount() - 1);
        Bitmap before = ((BitmapDrawable) direction.getDrawable()).getBitmap();
        direction.performClick();
        waitUntil(() -> !((BitmapDrawable) direction.getDrawable()).getBitmap().sameAs(before));
        direction.performClick();
        waitUntil(() -> ((BitmapDrawable) direction.getDrawable()).getBitmap().sameAs(before));

        // a new group: nothing set, no Reset; a genre set in it, its dialog reopened from the card offers Reset, which clears it
        View offered = openAddFilter(content).getWindow().getDecorView();
        waitForText(offered, "Filter group");
        click(offered, "Filter group");
        Dialog group = ShadowDialog.getLatestDialog();
        waitForText(group.getWindow().getDecorView(), "Genre");
        assertFalse(group.findViewById(android.R.id.button2).isShown());
        clickFilter(group.getWindow().getDecorView(), "Genre");
        Dialog genres = ShadowDialog.getLatestDialog();
        waitForText(genres.getWindow().getDecorView(), "Drama");
        click(genres.getWindow().getDecorView(), "Drama");
        genres.findViewById(android.R.id.button1).performClick();
        waitForText(group.getWindow().getDecorView(), "Drama");
        group.findViewById(android.R.id.button1).performClick();
        waitForText(content, "1 filter");
        click(content, "1 filter");
        Dialog reopened = ShadowDialog.getLatestDialog();
        waitForText(reopened.getWindow().getDecorView(), "Drama");
        assertTrue(reopened.findViewById(android.R.id.button2).isShown());
        reopened.findViewById(android.R.id.button2).performClick();
        waitForText(content, "0 filters");

        // the finder's result: the most popular first (Drama no longer asked for)
        find(content, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem block = openStarted(EveryfadExploreBlockStackItem.class);
        List<String> texts = waitForText((View) block.contentView, "Red Planet Run");
        assertTrue(texts.toString(), texts.indexOf("Red Planet Run") < texts.indexOf("Northern Lights") && texts.indexOf("Northern Lights") < texts.indexOf("Clockwork Garden"));
    }
}
