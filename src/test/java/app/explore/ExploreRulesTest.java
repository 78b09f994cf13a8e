/*
 * Checks three rules in one test. A director's explore block loads in pages of 4, each asking the
 * test server from where the last page ended. The search screen shows its tips while the query is
 * empty and its results otherwise. A movie finder block that matches no movie shows "Filter too
 * strict". onWorker runs blocking loads on a new thread while the calling thread keeps running the
 * main looper.
 */
package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.UserAccount;
import app.ui.search.SearchBar;
import app.ui.theme.DesignApplication;
import app.ui.util.PagedLoader;
import app.util.SetUtils;
import app.util.ViewUtils;

/** The rules that the explore jobs rest on: block paging, the "filter too strict" message, search tips on an empty query. */
@RunWith(RobolectricTestRunner.class)
public class ExploreRulesTest extends ExploreTestBase {

    @Test
    public void exploreRules() throws Exception {
        // paging: each page asks from where the last ended, appends in the server's order, and the last one ends the block
        UserAccount account = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()));
        // Loaded through onWorker, so the wait blocks a worker thread while the main looper keeps
        // turning.
        ExploreParams params = onWorker(() -> ViewUtils.waitForLoaded(ExploreParams.paramsFlow));
        ExploreViewModel directed = ExploreViewModel.getOrCreate(account, params, new ExploreBlock2(ExploreBlockType.StaticExploreBlockType.DIRECTOR,
                SetUtils.set(Movie.Companion.getEntityTypeUid()), "5ca70007-c47a-11e6-9853-PersonLeoMarsh0000000000"));
        List<Integer> sizes = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            // Each call asks for 4 more elements; the assertions below expect start "0" on the
            // first page and "4" on the second, with count "4" each time.
            directed.loadWith(top(), 4, state -> true);
            // The size is read only once the state leaves LOADING, so it counts the page just
            // appended.
            waitUntil(() -> directed.state.getValue().status != PagedLoader.LoadStatus.LOADING);
            sizes.add(directed.state.getValue().elements.size());
            assertEquals(String.valueOf(page * 4), last("explore/block").get("start"));
            assertEquals("4", last("explore/block").get("count"));
            // The loop ends after 3 pages at most, or earlier when the state reports hasMore.
            if (directed.state.getValue().hasMore) break;
        }
        // 4 elements after the first page and 6 after the second, with no third page read.
        assertEquals(List.of(4, 6), sizes);

        // search: the tips while the query is empty, the results once there is one, the tips again when it is cleared
        DesignApplication.instance.launchItem(top(), MoviesFadSearchStackItem.class, null, 0, null, null);
        MoviesFadSearchStackItem search = openStarted(MoviesFadSearchStackItem.class);
        String tip = top().getString(fema.moviesfad.R.string.moviesfad_search_tips_more_entity_types);
        // The tips must show before any typing, while the query is still empty.
        waitForText((View) search.contentView, tip);
        SearchBar bar = find((View) search.contentView, SearchBar.class);
        bar.editText.setText("harbor");
        // waitForText keeps running the looper, so the search's debounce passes before the result
        // shows.
        List<String> texts = waitForText((View) search.contentView, "The Quiet Harbor");
        assertFalse(texts.contains(tip));
        bar.editText.setText("");
        texts = waitForText((View) search.contentView, tip);
        assertFalse(texts.contains("The Quiet Harbor"));

        // the movie finder's block with no movie: "Filter too strict"
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = openStarted(MovieFinderStackItem.class);
        // A year range of 1900 to 1901 leaves the finder's block with no movie.
        finder.exploreStore.settings.yearFilter.startYear.setValue(org.threeten.bp.Year.of(1900));
        finder.exploreStore.settings.yearFilter.endYear.setValue(org.threeten.bp.Year.of(1901));
        find((View) finder.contentView, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem block = openStarted(EveryfadExploreBlockStackItem.class);
        waitForText((View) block.contentView, "Filter too strict");
    }

    /**
     * Runs call on a new thread and returns its value, while this thread runs the main looper and
     * joins the worker every 20 ms until it ends. Anything the call throws is stored in the same
     * reference as a result and rethrown as an AssertionError.
     */
    private static <T> T onWorker(java.util.concurrent.Callable<T> call) throws Exception {
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Throwable e) {
                result.set(e);
            }
        });
        worker.start();
        while (worker.isAlive()) {
            ShadowLooper.idleMainLooper();
            worker.join(20);
        }
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
