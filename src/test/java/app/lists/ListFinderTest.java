/*
 * Drives the drawer's "Movie finder" end to end against a StandInServer that is started before and
 * stopped after each test. A logged-in user picks the Rating sort and the popular-only tip, then
 * opens the result. That result arrives as a started intent, which the test builds into a second
 * MainActivity showing an explore block. The test saves the block as a list through the toolbar's
 * first menu item. It then checks that the user's lists grew by one, with an ExploreBlock at the
 * new index. Last, it polls the server's received events for "list/explore_block/add" carrying the
 * name, the "popular" filter and the "rating" sorter.
 */
package app.lists;

import static app.lists.ListJobsTest.awaitLists;
import static app.lists.ListJobsTest.clickable;
import static app.lists.ListJobsTest.enterName;
import static app.lists.ListJobsTest.find;
import static app.lists.ListJobsTest.findByText;
import static app.lists.ListJobsTest.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.list.actions.ListDataHolderKt;
import app.ui.widget.AppToolbar;
import standin.StandInServer;

/** E8 from the movie finder: a query built in the drawer's "Movie finder", opened, and saved as a list of a cloud account. */
@RunWith(RobolectricTestRunner.class)
public class ListFinderTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // Runs even when the test fails, so the next test can start its own server.
        server.stop();
    }

    @Test
    public void saveMovieFinderQueryAsList() throws Throwable {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        User user = ListMoreJobsTest.logIn(server);
        MainActivity activity = controller.get();
        // The list count before saving; the saved list is later expected at exactly this index.
        int before = load(ListDataHolderKt.getListDataHolder(user).lists).size();

        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        clickable(findByText(activity.layoutManager.leftDrawerView, "Movie finder")).performClick();
        ShadowLooper.idleMainLooper();
        MovieFinderStackItem finder = (MovieFinderStackItem) activity.stackItems.getValue();
        View form = (View) finder.contentView;
        // The query: rated movies first, then the finder's tip "popular movies only".
        Spinner sort = find(form, Spinner.class);
        // Selects the entry whose text is "Rating"; if several matched, the last one would win,
        // and if none does, the sort is left unchanged.
        for (int i = 0; i < sort.getCount(); i++) if ("Rating".equals(String.valueOf(sort.getAdapter().getItem(i)))) sort.setSelection(i);
        ShadowLooper.idleMainLooper();
        clickable(findByText(form, "Show only popular movies to skip the lesser known ones.")).performClick();
        ShadowLooper.idleMainLooper();
        // The floating button opens the query; Robolectric records the started activity instead of
        // launching it.
        find(form, FloatingActionButton.class).performClick();
        Intent intent = null;
        // Polls up to 300 rounds, each advancing the main looper by 100 ms, until a started intent
        // has been recorded.
        for (int i = 0; i < 300 && intent == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The recorded intent is set up by hand as a new activity to reach the block screen.
        MainActivity blockActivity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(blockActivity.stackItems.getValue() instanceof EveryfadExploreBlockStackItem);

        // The block's toolbar action saves it as a list.
        Menu menu = find(blockActivity.getWindow().getDecorView(), AppToolbar.class).getMenu();
        // Waits until the toolbar has a first item and that item is enabled, then triggers it by
        // its id.
        for (int i = 0; i < 300 && !(menu.size() > 0 && menu.getItem(0).isEnabled()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        enterName("Popular finds");
        // Waits for one more list than before; the new one is read at index before, so it must be
        // appended at the end.
        List<?> lists = awaitLists(user, before + 1);
        assertTrue(load(((ListUser_Aggregation) lists.get(before)).list(user)) instanceof ExploreBlock);

        // The sync hands the new list, with its query, to the server.
        JSONObject added = null;
        for (int i = 0; i < 300 && added == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A user with no events yet gets an empty list, and polling continues.
            List<JSONObject> synced = server.entities.events.getOrDefault(user.getUid(), Collections.emptyList());
            // The list is iterated while holding its own monitor.
            synchronized (synced) {
                // If the event appears more than once, the last match is kept.
                for (JSONObject event : synced) if ("list/explore_block/add".equals(event.optString("fema_event_type_id"))) added = event.getJSONObject("extra");
            }
        }
        assertEquals("Popular finds", added.getString("name"));
        // The query sits two levels down, under explore_block and then its extra, which holds the
        // filter and the sorter.
        JSONObject query = added.getJSONObject("explore_block").getJSONObject("extra");
        assertEquals("popular", query.getJSONObject("filter").getJSONArray("extra").getJSONObject(0).getString("fema_filter_type_id"));
        assertEquals("rating", query.getJSONObject("sorter").getString("fema_sorter_type_id"));
    }
}
