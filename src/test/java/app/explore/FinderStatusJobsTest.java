package app.explore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Jobs B6 and C1: the movie finder's Status filter, from the drawer: its dialog lists the catalog's movie statuses, and
 * "Released" asks for the released movies only; a movie still in post-production shows its status on its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class FinderStatusJobsTest extends ExploreTestBase {

    @Test
    public void statusNarrowsTheFinder() throws Exception {
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        View content = (View) finder.contentView;
        // Status is not set, so "Filter add filter" offers it
        waitForText(content, "Filter add filter");
        View filters = openAddFilter(content).getWindow().getDecorView();
        waitForText(filters, "Status");
        click(filters, "Status");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = waitForText(dialog, "Rumored");
        assertTrue(texts.toString(), texts.containsAll(List.of("Released", "Canceled", "In production", "Planned", "Post production")));
        click(dialog, "Released");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        find(content, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem item = openStarted(EveryfadExploreBlockStackItem.class);
        texts = waitForText((View) item.contentView, "Red Planet Run");
        assertTrue(texts.toString(), texts.containsAll(List.of("Paper Lanterns", "Northern Lights", "Northern Lights Returns", "The Quiet Harbor")));
        assertFalse(texts.toString(), texts.contains("Clockwork Garden") || texts.contains("Midnight Line"));
        JSONObject filter = new JSONObject(String.valueOf(last("explore/block").get("explore_block"))).getJSONObject("extra").getJSONObject("filter");
        assertTrue(filter.toString(), filter.toString().contains("{\"fema_filter_type_id\":\"movie_status\",\"extra\":\"2b1e092e-387c-11e6-9853-sz7Uttb9oShyd3CipnNID0G6\"}"));

        // back to the home screen, as a device does (the result's activity finishes, the finder's resumes): a movie still in
        // post-production shows its status on its screen
        top().onBackPressed();
        activities.remove(activities.size() - 1).pause().stop().destroy();
        activities.get(0).resume();
        top().onBackPressed();
        waitForText(home.getWindow().getDecorView(), "Clockwork Garden");
        click(home.getWindow().getDecorView(), "Clockwork Garden");
        MovieStackItem movie = openStarted(MovieStackItem.class);
        waitForText((View) movie.contentView, "Post production");
    }
}
