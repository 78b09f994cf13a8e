package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.account.UserAccount;
import app.ui.search.SearchBar;
import app.ui.theme.DesignApplication;
import app.ui.util.PagedLoader;
import app.util.SetUtils;
import app.util.ViewUtils;
import standin.StandInServer;

/** The rules that the explore jobs rest on: block paging, the "filter too strict" message, search tips on an empty query. */
@RunWith(RobolectricTestRunner.class)
public class ExploreRulesTest {
    private StandInServer server;
    private MainActivity activity;
    private MainActivity home;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        home = activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void exploreRules() throws Exception {
        // paging: each page asks from where the last ended, appends in the server's order, and the last one ends the block
        UserAccount account = onWorker(() -> ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()));
        ExploreParams params = onWorker(() -> ViewUtils.waitForLoaded(ExploreParams.paramsFlow));
        ExploreViewModel directed = ExploreViewModel.getOrCreate(account, params, new ExploreBlock2(ExploreBlockType.StaticExploreBlockType.DIRECTOR,
                SetUtils.set(Movie.Companion.getEntityTypeUid()), "5ca70007-c47a-11e6-9853-PersonLeoMarsh0000000000"));
        List<Integer> sizes = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            directed.loadWith(activity, 4, state -> true);
            waitUntil(() -> directed.state.getValue().status != PagedLoader.LoadStatus.LOADING);
            sizes.add(directed.state.getValue().elements.size());
            assertEquals(String.valueOf(page * 4), last("explore/block").get("start"));
            assertEquals("4", last("explore/block").get("count"));
            if (directed.state.getValue().hasMore) break;
        }
        assertEquals(List.of(4, 6), sizes);

        // search: the tips while the query is empty, the results once there is one, the tips again when it is cleared
        DesignApplication.instance.launchItem(activity, MoviesFadSearchStackItem.class, null, 0, null, null);
        MoviesFadSearchStackItem search = openStarted(MoviesFadSearchStackItem.class);
        String tip = activity.getString(fema.moviesfad.R.string.moviesfad_search_tips_more_entity_types);
        waitForText((View) search.contentView, tip);
        SearchBar bar = find((View) search.contentView, SearchBar.class);
        bar.editText.setText("harbor");
        List<String> texts = waitForText((View) search.contentView, "The Quiet Harbor");
        assertFalse(texts.contains(tip));
        bar.editText.setText("");
        texts = waitForText((View) search.contentView, tip);
        assertFalse(texts.contains("The Quiet Harbor"));

        // the movie finder's block with no movie: "Filter too strict"
        openDrawerItem("Movie finder");
        MovieFinderStackItem finder = (MovieFinderStackItem) activity.stackItems.getValue();
        finder.exploreStore.settings.yearFilter.startYear.setValue(org.threeten.bp.Year.of(1900));
        finder.exploreStore.settings.yearFilter.endYear.setValue(org.threeten.bp.Year.of(1901));
        find((View) finder.contentView, com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        EveryfadExploreBlockStackItem block = openStarted(EveryfadExploreBlockStackItem.class);
        waitForText((View) block.contentView, "Filter too strict");
    }

    private Map<String, Object> last(String path) {
        List<Map<String, Object>> calls = server.service.calls.get(path);
        return calls.get(calls.size() - 1);
    }

    private void openDrawerItem(String text) {
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View item = findText(activity.layoutManager, text);
        assertNotNull(text, item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private <S> S openStarted(Class<S> type) throws InterruptedException {
        MainActivity previous = activity;
        long deadline = System.currentTimeMillis() + 20000;
        while (!type.isInstance(activity.stackItems.getValue()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Intent intent = shadowOf(previous).getNextStartedActivity();
            if (intent != null) activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // the app opens a screen on an activity that is resumed
            else if (type.isInstance(home.stackItems.getValue())) activity = home;
            Thread.sleep(20);
        }
        Object top = activity.stackItems.getValue();
        assertTrue(String.valueOf(top), type.isInstance(top));
        return (S) top;
    }

    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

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

    private static List<String> waitForText(View root, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(root, texts);
            if (texts.contains(text)) return texts;
            Thread.sleep(50);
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
}
