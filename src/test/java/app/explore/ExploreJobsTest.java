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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import app.ui.card.ExploreBlockView;
import app.ui.widget2.PagerView;

/** Jobs B1-B4: the home tabs, the explore feed, the releases and a block's "see all", against the stand-in. */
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
        List<List<String>> releases = releaseBlocks();
        // (a tab whose block the stand-in leaves empty shows nothing)
        String[][] tabs = {{"Watchlist", "No movies in your watchlist yet"}, {"Recently watched", "No movies watched yet. Tap ✓ on a movie to mark it as watched."},
                {"Explore", "Trending"}, {"In theaters", served("in_theaters").stream().findFirst().orElse(null)}, {"Coming soon", served("coming_soon").stream().findFirst().orElse(null)},
                {"Releases", releases.isEmpty() ? null : releases.get(0).get(0)}, {"Trending", "Northern Lights"}, {"Suggested", "Suggestions are coming soon"}};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i][0], pager.getAdapter().getPageTitle(i).toString());
            pager.setCurrentItem(i, false);
            if (tabs[i][1] != null) waitForText(pager::getCurrentSelectedView, tabs[i][1]);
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
        List<List<String>> blocks = releaseBlocks();
        List<String> names = blocks.stream().map(b -> b.get(0)).collect(Collectors.toList());
        for (int i = 0; i < blocks.size(); i++) {
            find(pager.getCurrentSelectedView(), androidx.recyclerview.widget.RecyclerView.class).scrollToPosition(i);
            for (String movie : blocks.get(i).subList(1, blocks.get(i).size())) {
                // (each card binds its title once its movie loads, after the month's dates show)
                waitForText(pager::getCurrentSelectedView, movie);
                List<String> texts = waitForText(pager::getCurrentSelectedView, day(movie));
                if (i == 0 && movie.equals(blocks.get(0).get(1))) assertEquals(Arrays.asList(names.get(0), movie, day(movie)), texts.subList(0, 3));
                // (the movie's rating follows its date once it loads; its group's name is the last one before it)
                int at = texts.indexOf(movie), group = at - 1;
                while (group > 0 && !names.contains(texts.get(group))) group--;
                assertEquals(texts.toString(), names.get(i), texts.get(group));
                assertEquals(day(movie), texts.get(at + 1));
            }
        }
        Map<String, Object> call = server.service.calls.get("explore/feed").stream()
                .filter(c -> String.valueOf(c.get("explore_feed")).contains("\"releases\"")).findFirst().get();
        assertEquals("USA", new JSONObject(String.valueOf(call.get("explore_params"))).getString("country"));
        // (the last card of the last month stands for its movie's release)
        List<String> last = blocks.get(blocks.size() - 1);
        ExploreBlockView block = findBlock(pager.getCurrentSelectedView(), last.get(0));
        ExploreContext card = (ExploreContext) ((ExploreViewModel) field(block.getProvider(), "exploreBlock")).state.getValue().elements.get(last.size() - 2);
        assertEquals(movie(last.get(last.size() - 1)).getJSONObject("first_public_release_info").getString("fema_uid"), ((Map<?, ?>) card.extra).get("release_info"));
    }

    /** B3: a block's "see all" opens it full-screen with its movies, paged from the stand-in. */
    private void blockSeeAllOpensTheBlock() throws Exception {
        PagerView pager = find(home.getWindow().getDecorView(), PagerView.class);
        pager.setCurrentItem(2, false);
        waitForText(pager::getCurrentSelectedView, "Coming soon");
        ExploreBlockView block = findBlock(pager.getCurrentSelectedView(), "Coming soon");
        ((View) field(block, "fab")).performClick();
        EveryfadExploreBlockStackItem item = openStarted(EveryfadExploreBlockStackItem.class);
        List<String> soon = served("coming_soon");
        List<String> texts = waitForText((View) item.contentView, soon.get(soon.size() - 1));
        assertTrue(texts.toString(), texts.containsAll(soon));
    }

    /** The names of the movies that the stand-in puts in a block of the kind (in_theaters, coming_soon) for the content country, in its order. */
    private List<String> served(String kind) throws Exception {
        return server.service.items(kind, new JSONObject().put("country", "USA"), new JSONObject(), null).stream().map(m -> m.optString("name")).collect(Collectors.toList());
    }

    /** The Releases tab's blocks as the stand-in serves them: each its name, then its movies; in theaters, then coming soon, by month. */
    private List<List<String>> releaseBlocks() throws Exception {
        List<List<String>> blocks = new ArrayList<>();
        for (String kind : new String[]{"in_theaters", "coming_soon"}) {
            int first = blocks.size();
            for (String movie : served(kind)) {
                List<String> block = blocks.subList(first, blocks.size()).stream().filter(b -> b.get(0).equals(month(movie))).findFirst().orElse(null);
                if (block == null) blocks.add(block = new ArrayList<>(List.of(month(movie))));
                block.add(movie);
            }
        }
        return blocks;
    }

    /** The release date of the catalog's movie of that name, as the stand-in serves it (its catalog date moved to today's). */
    private LocalDate released(String name) {
        return server.catalog.releaseDate(movie(name));
    }

    private JSONObject movie(String name) {
        return server.catalog.ofType("Movie").stream().filter(m -> name.equals(m.optString("name"))).findFirst().get();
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
