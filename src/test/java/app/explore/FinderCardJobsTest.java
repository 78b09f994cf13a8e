package app.explore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job B6: the movie finder's card shows the filters that hold a value, and "Filter add filter" offers the ones not
 * set: before any pick the popular row is not on the card (the request holds no popular filter) and Directors is offered; a
 * director picked there shows on the card by name and is no longer offered.
 */
@RunWith(RobolectricTestRunner.class)
public class FinderCardJobsTest extends ExploreTestBase {

    @Test
    public void pickedFilterShowsOnTheCard() throws Exception {
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        View content = (View) finder.contentView;
        List<String> card = waitForText(content, "Filter add filter");
        assertFalse(card.toString(), card.contains("Filter show only popular items"));

        Dialog offered = openAddFilter(content);
        waitForText(offered.getWindow().getDecorView(), "Directors");
        click(offered.getWindow().getDecorView(), "Directors");
        Dialog directors = ShadowDialog.getLatestDialog();
        find(directors.getWindow().getDecorView(), EditText.class).setText("leo");
        waitForText(directors.getWindow().getDecorView(), "Leo Marsh");
        click(directors.getWindow().getDecorView(), "Leo Marsh");
        waitUntil(() -> !directors.isShowing());
        waitForText(content, "Leo Marsh");

        Dialog offeredAfter = openAddFilter(content);
        List<String> texts = waitForText(offeredAfter.getWindow().getDecorView(), "Collection");
        assertFalse(texts.toString(), texts.contains("Directors"));
        offeredAfter.dismiss();

        find(content, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem block = openStarted(EveryfadExploreBlockStackItem.class);
        waitForText((View) block.contentView, "Red Planet Run");
        String filter = new JSONObject(String.valueOf(last("explore/block").get("explore_block"))).getJSONObject("extra").getJSONObject("filter").toString();
        assertTrue(filter, filter.contains("{\"fema_filter_type_id\":\"director\",\"extra\":\"5ca70007-c47a-11e6-9853-PersonLeoMarsh0000000000\"}"));
        assertFalse(filter, filter.contains("popular"));
    }
}
