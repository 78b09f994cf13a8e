package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.card.ExploreBlockView;
import app.ui.search.SearchBar;
import app.ui.widget2.PagerView;
import standin.StandInServer;

/** Issue 14, jobs B1-B6: home tabs, explore feed and blocks, releases, search and the movie finder, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreJobsTest {
    private StandInServer server;
    private MainActivity home;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        ShadowChoreographer.setPaused(true);
        home = activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** B1-B6 from one start (the app's modules exist once per process). */
    @Test
    public void exploreJobs() throws Exception {
        homeTabsOpenInOrder();
        exploreFeedShowsBlocks();
        blockSeeAllOpensTheBlock();
        releasesByMonthAndMedium();
        searchFromTheToolbar();
        movieFinderOpensItsBlock();
    }

    /** B1: every home tab, in order, opens and shows its content; the banner slot asks for an ad while ads are shown. */
    private void homeTabsOpenInOrder() throws Exception {
        waitForText(activity.getWindow().getDecorView(), "Red Planet Run");
        PagerView pager = find(activity.getWindow().getDecorView(), PagerView.class);
        String[][] tabs = {{"Watchlist", "No movies in your watchlist yet"}, {"Recently watched", "No movies watched yet. Tap ✓ on a movie to mark it as watched."},
                {"Explore", "Trending"}, {"In theaters", "The Quiet Harbor"}, {"Coming soon", "Midnight Line"}, {"Releases", "January 2027 · Theatrical"},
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

    /** B3: a block's "see all" opens it full-screen with its movies, paged from the stand-in. */
    private void blockSeeAllOpensTheBlock() throws Exception {
        ExploreBlockView block = findBlock(home.getWindow().getDecorView(), "Coming soon");
        View fab = (View) field(block, "fab");
        fab.performClick();
        EveryfadExploreBlockStackItem item = openStarted(EveryfadExploreBlockStackItem.class);
        List<String> texts = waitForText((View) item.contentView, "Midnight Line");
        assertTrue(texts.contains("Clockwork Garden"));
    }

    /** B4: the Releases tab groups the releases of the content country by month and medium; its cards stand for the releases. */
    private void releasesByMonthAndMedium() throws Exception {
        PagerView pager = find(home.getWindow().getDecorView(), PagerView.class);
        pager.setCurrentItem(5, false);
        List<String> texts = waitForText(pager::getCurrentSelectedView, "Nov 21, 2026");
        assertEquals(Arrays.asList("December 2026 · Theatrical", "Red Planet Run", "Dec 6, 2026", "", "November 2026 · Theatrical", "The Quiet Harbor", "Nov 21, 2026"), texts.subList(0, 7));
        find(pager.getCurrentSelectedView(), androidx.recyclerview.widget.RecyclerView.class).scrollToPosition(3);
        texts = waitForText(pager::getCurrentSelectedView, "Feb 14, 2027");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("January 2027 · Theatrical", "Clockwork Garden", "Jan 5, 2027", "Feb 14, 2027")));
        Map<String, Object> call = server.service.calls.get("explore/feed").stream()
                .filter(c -> String.valueOf(c.get("explore_feed")).contains("\"releases\"")).findFirst().get();
        assertEquals("USA", new JSONObject(String.valueOf(call.get("explore_params"))).getString("country"));
        ExploreBlockView block = findBlock(pager.getCurrentSelectedView(), "January 2027 · Theatrical");
        app.explore.ExploreContext card = (app.explore.ExploreContext) ((app.explore.ExploreViewModel) field(block.getProvider(), "exploreBlock")).state.getValue().elements.get(0);
        assertEquals("5ca7006b-c47a-11e6-9853-ReleaseClockworkGarden00", ((Map<?, ?>) card.extra).get("release_info"));
    }

    /** B5: search from the home toolbar: results in the server's order. */
    private void searchFromTheToolbar() throws Exception {
        MoviesFadHomeStackItem homeItem = (MoviesFadHomeStackItem) home.stackItems.getValue();
        ((app.ui.widget.ToolbarStatusHolder) homeItem.secondaryView).getWrappedView().getToolbar().getMenu().performIdentifierAction(fema.moviesfad.R.id.search, 0);
        MoviesFadSearchStackItem search = openStarted(MoviesFadSearchStackItem.class);
        find((View) search.contentView, SearchBar.class).editText.setText("northern");
        List<String> texts = waitForText((View) search.contentView, "Northern Lights Returns");
        assertTrue(texts.indexOf("Northern Lights") < texts.indexOf("Northern Lights Returns"));
        assertEquals("MOVIESFAD", last("search/live").get("context"));
    }

    /** B6: the movie finder from the drawer: a year range → its custom block opens with the movies that match. */
    private void movieFinderOpensItsBlock() throws Exception {
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = (MovieFinderStackItem) activity.stackItems.getValue();
        finder.exploreStore.settings.yearFilter.startYear.setValue(org.threeten.bp.Year.of(2020));
        finder.exploreStore.settings.yearFilter.endYear.setValue(org.threeten.bp.Year.of(2026));
        find((View) finder.contentView, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem item = openStarted(EveryfadExploreBlockStackItem.class);
        List<String> texts = waitForText((View) item.contentView, "Red Planet Run");
        assertTrue(texts.toString(), texts.contains("Northern Lights") && !texts.contains("Clockwork Garden"));
        JSONObject block = new JSONObject(String.valueOf(last("explore/block").get("explore_block")));
        assertEquals("custom", block.getString("fema_explore_block_type_id"));
        assertTrue(block.toString(), block.getJSONObject("extra").getJSONObject("filter").toString().contains("{\"startInclusive\":2020,\"endInclusive\":2026}"));
    }

    /** The params of the stand-in's last request of the path. */
    private Map<String, Object> last(String path) {
        List<Map<String, Object>> calls = server.service.calls.get(path);
        return calls.get(calls.size() - 1);
    }

    private void openDrawerItem(String text) {
        activity = home;
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View item = findText(activity.layoutManager, text);
        assertNotNull(text, item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen that the app started from the home activity: on its stack, or in the activity it asked for. */
    @SuppressWarnings("unchecked")
    private <S> S openStarted(Class<S> type) throws InterruptedException {
        MainActivity previous = activity;
        activity = home;
        long deadline = System.currentTimeMillis() + 20000;
        while (!type.isInstance(activity.stackItems.getValue()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (intent != null) activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // the app opens a screen on the activity that is resumed
            else if (type.isInstance(previous.stackItems.getValue())) activity = previous;
            Thread.sleep(20);
        }
        Object top = activity.stackItems.getValue();
        assertTrue(String.valueOf(top), type.isInstance(top));
        return (S) top;
    }

    /** Runs the main looper until a visible view under root shows text; fails after 60 s. Returns the texts shown. */
    private static List<String> waitForText(View root, String text) throws InterruptedException {
        return waitForText(() -> root, text);
    }

    private static List<String> waitForText(java.util.function.Supplier<View> root, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            texts.clear();
            View view = root.get();
            // A layout asked for off the main thread can leave the window's traversal unscheduled: ask again here.
            if (view != null && view.getRootView().isLayoutRequested()) view.getRootView().requestLayout();
            if (view != null) collectTexts(view, texts);
            if (texts.contains(text)) return texts;
            Thread.sleep(100);
        }
        throw new AssertionError(text + " not shown in " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ExploreBlockView findBlock(View view, String name) throws Exception {
        if (view instanceof ExploreBlockView && name.contentEquals(((TextView) field(view, "titleView")).getText())) return (ExploreBlockView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ExploreBlockView found = findBlock(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
