package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.moviesfad.StartedApp;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ui.card.ExploreBlockView;
import app.ui.widget2.PagerView;

/** Issue 14, jobs B1-B4: the home tabs, the explore feed, the releases and a block's "see all", against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreJobsTest extends ExploreTestBase {

    /** B1, B2, B4, then B3 (which opens an activity over the home one). */
    @Test
    public void exploreJobs() throws Exception {
        homeTabsOpenInOrder();
        exploreFeedShowsBlocks();
        releasesByMonthAndMedium();
        blockSeeAllOpensTheBlock();
    }

    /** B1: every home tab, in order, opens and shows its content; the banner slot asks for an ad while ads are shown. */
    private void homeTabsOpenInOrder() throws Exception {
        waitForText(home.getWindow().getDecorView(), "Red Planet Run");
        PagerView pager = find(home.getWindow().getDecorView(), PagerView.class);
        String[][] tabs = {{"Watchlist", "No movies in your watchlist yet"}, {"Recently watched", "No movies watched yet. Tap ✓ on a movie to mark it as watched."},
                {"Explore", "Trending"}, {"In theaters", "The Quiet Harbor"}, {"Coming soon", "Midnight Line"}, {"Releases", month("Red Planet Run")},
                {"Trending", "Northern Lights"}, {"Suggested", "Suggestions are coming soon"}};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i][0], pager.getAdapter().getPageTitle(i).toString());
            pager.setCurrentItem(i, false);
            waitForText(pager::getCurrentSelectedView, tabs[i][1]);
        }
        MoviesFadHomeStackItem homeItem = (MoviesFadHomeStackItem) home.stackItems.getValue();
        assertTrue(homeItem.searchAd.shouldShowAd());
        assertNotNull("the banner asked for an ad", homeItem.searchAd.getAdView());
    }

    /** B2: the Explore tab's feed (moviesfad_home) shows the stand-in's blocks, asked with country, adult flag and timezone. */
    private void exploreFeedShowsBlocks() throws Exception {
        find(home.getWindow().getDecorView(), PagerView.class).setCurrentItem(2, false);
        List<String> texts = waitForText(home.getWindow().getDecorView(), "Coming soon");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("In theaters", "Trending")));
        Map<String, Object> call = server.service.calls.get("explore/feed").stream()
                .filter(c -> String.valueOf(c.get("explore_feed")).contains("\"moviesfad_home\"")).findFirst().get();
        assertEquals("0", call.get("start"));
        JSONObject params = new JSONObject(String.valueOf(call.get("explore_params")));
        assertTrue(params.toString(), params.has("country"));
        assertEquals(false, params.get("include_adult"));
        assertEquals(org.threeten.bp.ZoneId.systemDefault().getId(), params.getString("timezone"));
    }

    /** B4: the Releases tab groups the releases of the content country by month and medium; its cards stand for the releases. */
    private void releasesByMonthAndMedium() throws Exception {
        PagerView pager = find(home.getWindow().getDecorView(), PagerView.class);
        pager.setCurrentItem(5, false);
        // (each card binds its title once its movie loads, after the month's dates show)
        waitForText(pager::getCurrentSelectedView, "Red Planet Run");
        waitForText(pager::getCurrentSelectedView, day("Red Planet Run"));
        waitForText(pager::getCurrentSelectedView, "The Quiet Harbor");
        List<String> texts = waitForText(pager::getCurrentSelectedView, day("The Quiet Harbor"));
        // (the movie's rating follows its date once it loads; The Quiet Harbor follows Red Planet Run in its group when both came out in one month)
        assertEquals(Arrays.asList(month("Red Planet Run"), "Red Planet Run", day("Red Planet Run")), texts.subList(0, 3));
        int harbor = texts.indexOf("The Quiet Harbor"), group = texts.indexOf(month("The Quiet Harbor"));
        assertTrue(texts.toString(), group == 0 || group == harbor - 1);
        assertEquals(day("The Quiet Harbor"), texts.get(harbor + 1));
        find(pager.getCurrentSelectedView(), androidx.recyclerview.widget.RecyclerView.class).scrollToPosition(3);
        waitForText(pager::getCurrentSelectedView, "Clockwork Garden");
        texts = waitForText(pager::getCurrentSelectedView, day("Midnight Line"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(month("Clockwork Garden"), "Clockwork Garden", day("Clockwork Garden"), day("Midnight Line"))));
        Map<String, Object> call = server.service.calls.get("explore/feed").stream()
                .filter(c -> String.valueOf(c.get("explore_feed")).contains("\"releases\"")).findFirst().get();
        assertEquals("USA", new JSONObject(String.valueOf(call.get("explore_params"))).getString("country"));
        // (Midnight Line's month, unlike Clockwork Garden's, never holds another movie's release)
        ExploreBlockView block = findBlock(pager.getCurrentSelectedView(), month("Midnight Line"));
        ExploreContext card = (ExploreContext) ((ExploreViewModel) field(block.getProvider(), "exploreBlock")).state.getValue().elements.get(0);
        assertEquals("5ca7007c-c47a-11e6-9853-ReleaseMidnightLine00000", ((Map<?, ?>) card.extra).get("release_info"));
    }

    /** B3: a block's "see all" opens it full-screen with its movies, paged from the stand-in. */
    private void blockSeeAllOpensTheBlock() throws Exception {
        PagerView pager = find(home.getWindow().getDecorView(), PagerView.class);
        pager.setCurrentItem(2, false);
        waitForText(pager::getCurrentSelectedView, "Coming soon");
        ExploreBlockView block = findBlock(pager.getCurrentSelectedView(), "Coming soon");
        ((View) field(block, "fab")).performClick();
        EveryfadExploreBlockStackItem item = openStarted(EveryfadExploreBlockStackItem.class);
        List<String> texts = waitForText((View) item.contentView, "Midnight Line");
        assertTrue(texts.contains("Clockwork Garden"));
    }

    /** The release date of the catalog's movie of that name, as the stand-in serves it (its catalog date moved to today's). */
    private LocalDate released(String name) {
        return server.catalog.releaseDate(server.catalog.ofType("Movie").stream().filter(m -> name.equals(m.optString("name"))).findFirst().get());
    }

    /** The movie's release day as its card shows it ("Dec 7, 2026"). */
    private String day(String name) {
        return StartedApp.shown(released(name), "yMMMd");
    }

    /** The name that the stand-in gives the block of the month of the movie's theatrical release ("December 2026 · Theatrical"). */
    private String month(String name) {
        return String.format(Locale.ENGLISH, "%tB %<tY · Theatrical", released(name));
    }

    private static ExploreBlockView findBlock(View view, String name) throws Exception {
        if (view instanceof ExploreBlockView && name.contentEquals(((android.widget.TextView) field(view, "titleView")).getText())) return (ExploreBlockView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ExploreBlockView found = findBlock(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
