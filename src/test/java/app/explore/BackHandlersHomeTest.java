package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MovieStatsStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consumption.WatchedMovieJobsTest;
import app.ui.binding.display.SelectionClickListener;
import app.ui.card.MediaCard2;
import app.ui.stack2.StackManager;
import fema.moviesfad.R;

/**
 * Back, as the activity gets it, reaches the home screen's, the tabbed screens' and the stats screen's own handlers
 * (deselect dialog, pager back to the user-selected tab, out of the example data), and none of them runs when its screen is pushed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class BackHandlersHomeTest extends ExploreTestBase {

    @Test
    public void backReachesTheScreensOwnHandlers() throws Exception {
        // Home: two movies selected, the first with a long press on its card, the next with a tap (D3)
        Map<String, View> cards = new LinkedHashMap<>();
        waitUntil(() -> cards(top().getWindow().getDecorView(), cards).size() >= 2 && cards.values().iterator().next().hasOnLongClickListeners());
        View[] two = cards.values().toArray(new View[0]);
        assertTrue(two[0].performLongClick());
        // (a tap selects once the cards are in selection mode)
        waitUntil(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(two[1], "mListenerInfo"), "mOnClickListener") instanceof SelectionClickListener);
        two[1].performClick();
        assertEquals(2, home().exploreSettings.selectedEntities.getValue().size());
        // a new window of the app pushes its home screen: no deselect dialog for that
        Dialog before = ShadowDialog.getLatestDialog();
        activities.get(0).pause();
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        waitUntil(() -> top().stackItems.getValue() instanceof MoviesFadHomeStackItem);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
        // back asks to deselect them
        back();
        Dialog deselect = ShadowDialog.getLatestDialog();
        assertTrue(deselect != before && deselect.isShowing());
        click(deselect.getWindow().getDecorView(), top().getString(R.string.utils_common_deselect_all));
        waitUntil(() -> home().exploreSettings.selectedEntities.getValue().isEmpty());

        // Stats: back leaves the example data, the next back closes the screen
        openDrawerItem("Stats");
        waitUntil(() -> top().stackItems.getValue() instanceof MovieStatsStackItem);
        MovieStatsStackItem stats = (MovieStatsStackItem) top().stackItems.getValue();
        String example = top().getString(R.string.everyfad_stats_example_data_action);
        waitForText((View) stats.contentView, example);
        click((View) stats.contentView, example);
        String bar = top().getString(R.string.everyfad_stats_example_data);
        waitForText((View) stats.contentView, bar);
        back();
        assertEquals(stats, top().stackItems.getValue());
        waitUntil(() -> !waitForText((View) stats.contentView, example).contains(bar));
        back();
        waitUntil(() -> top().stackItems.getValue() instanceof MoviesFadHomeStackItem);

        // Tabbed: on another tab than the user-selected one (Explore), back moves the pager back to it; the next back closes
        WatchedMovieJobsTest.tapTab(top(), top().getString(R.string.everyfad_in_theaters));
        app.ui.widget2.PagerView pager = (app.ui.widget2.PagerView) find(top().getWindow().getDecorView(), app.ui.widget.TabLayout.class).pager;
        assertEquals(3, pager.getCurrentItem());
        back();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(top().isFinishing());
        back();
        assertTrue(top().isFinishing());
    }

    private MoviesFadHomeStackItem home() {
        return (MoviesFadHomeStackItem) top().stackItems.getValue();
    }

    /**
     * Back as the activity gets it, once no stack animates and the drawer has slid shut (else the activity swallows the press or
     * shuts the drawer). The drawer slides frame by frame: nothing draws the window under Robolectric, so its frames are drawn here.
     */
    private void back() throws Exception {
        StackManager stacks = top().stackController;
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            top().getWindow().getDecorView().draw(frame);
            return !stacks.contentStack.isAnimating() && !stacks.primaryStack.isAnimating() && !stacks.secondaryStack.isAnimating()
                    && !top().layoutManager.isDrawerOpen(GravityCompat.START);
        });
        top().onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** The shown movie cards by title. */
    private static Map<String, View> cards(View view, Map<String, View> out) {
        if (view instanceof MediaCard2 && view.isShown()) {
            TextView title = ((MediaCard2) view).title;
            if (title.length() > 0) out.putIfAbsent(title.getText().toString(), view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cards(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
