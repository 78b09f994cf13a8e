package app.lists;

import static app.lists.ListJobsTest.clickable;
import static app.lists.ListJobsTest.find;
import static app.lists.ListJobsTest.findByText;
import static app.lists.ListJobsTest.load;
import static app.lists.ListJobsTest.row;
import static app.lists.ListJobsTest.start;
import static app.lists.ListJobsTest.user;
import static app.lists.ListMoreJobsTest.addToList;
import static app.lists.ListMoreJobsTest.awaitRows;
import static app.lists.ListMoreJobsTest.layOut;
import static app.lists.ListMoreJobsTest.uidAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.core.DrawableIds;
import app.entity.Entity;
import app.filter.display.EntityHolder;
import app.lists.actions.ListGroupView;
import app.sorting.sorter.SorterClickListener;
import app.ui.card.SortItemView;
import app.ui.userlist.UserListView;
import standin.StandInServer;

/** E2: a list's order from its "Change style" ordering page: the chosen sort's direction mark, and Alphabetical both ways. */
@RunWith(RobolectricTestRunner.class)
public class ListSortJobsTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static final String RED_PLANET_RUN = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";
    static final String QUIET_HARBOR = "5ca70052-c47a-11e6-9853-MovieTheQuietHarbor00000";
    static final String CLOCKWORK_GARDEN = "5ca70063-c47a-11e6-9853-MovieClockworkGarden0000";

    /** The list's movies, top first (its rows' list items by uid), leaving out the letters' headers. */
    static String order(UserListView list, Map<String, String> movies) {
        StringBuilder order = new StringBuilder();
        for (Object item : list.itemAdapter.items.getValue().info.getFlatItems())
            if (item instanceof EntityHolder) order.append(movies.get(((EntityHolder<?>) item).entity.getLatestUid())).append(' ');
        return order.toString().trim();
    }

    static void awaitOrder(UserListView list, Map<String, String> movies, String... expected) throws Throwable {
        for (int i = 0; i < 300 && !String.join(" ", expected).equals(order(list, movies)); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(String.join(" ", expected), order(list, movies));
    }

    /** Whether the item's click listener is the one made for it chosen. */
    static boolean chosen(View item) {
        SorterClickListener click = (SorterClickListener) shadowOf(item).getOnClickListener();
        return click.sorter == click.owner.sorter;
    }

    /** Clicks the sort item, then waits until its mark shows as expected and its click knows it chosen (a next click turns it). */
    static void pickSort(View decor, String name, int visibility, float rotation) throws Throwable {
        SortItemView item = (SortItemView) clickable(findByText(decor, name));
        item.performClick();
        View mark = item.getOrientationIndicator();
        for (int i = 0; i < 300 && !(mark.getVisibility() == visibility && mark.getRotation() == rotation && chosen(item)); i++) {
            Thread.sleep(100);
            layOut(decor);
        }
        assertEquals(visibility, mark.getVisibility());
        assertEquals(rotation, mark.getRotation(), 0f);
    }

    @Test
    public void orderListByNameBothWays() throws Throwable {
        MainActivity activity = start();
        User user = user();
        ListJobsTest.awaitLists(user, 3);
        addToList(activity, user, CLOCKWORK_GARDEN, 2, 1);
        addToList(activity, user, RED_PLANET_RUN, 2, 2);
        addToList(activity, user, QUIET_HARBOR, 2, 3);
        // The Watchlist from the drawer.
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View watchlistRow = row(find(activity.layoutManager.leftDrawerView, ListGroupView.class), 2);
        for (int i = 0; i < 300 && !watchlistRow.hasOnClickListeners(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        clickable(watchlistRow).performClick();
        ShadowLooper.idleMainLooper();
        UserListView list = (UserListView) ((ListStackItem) activity.stackItems.getValue()).contentView;
        awaitRows(list, 3);
        Map<String, String> movies = new HashMap<>();
        for (int i = 0; i < 3; i++) movies.put(uidAt(list, i), ((Entity) load(EntityUserList_Aggregation.Companion.getInstance(uidAt(list, i)).entity(user))).getLatestUid());

        // The toolbar's "Change style", its ordering page.
        androidx.appcompat.widget.Toolbar toolbar = find(activity.getWindow().getDecorView(), app.ui.widget.AppToolbar.class);
        MenuItem style = null;
        for (int i = 0; i < toolbar.getMenu().size(); i++) if ("Change style".contentEquals(toolbar.getMenu().getItem(i).getTitle())) style = toolbar.getMenu().getItem(i);
        toolbar.getMenu().performIdentifierAction(style.getItemId(), 0);
        ShadowLooper.idleMainLooper();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(decor, ViewPager.class).setCurrentItem(1, false);
        layOut(decor);
        // Manual sorting has no direction: no mark.
        pickSort(decor, "Manual sorting", View.GONE, 180f);
        // Alphabetical, by the names without their article, then the other way at a second click: the mark turns.
        pickSort(decor, "Alphabetical", View.VISIBLE, 180f);
        awaitOrder(list, movies, CLOCKWORK_GARDEN, QUIET_HARBOR, RED_PLANET_RUN);
        pickSort(decor, "Alphabetical", View.VISIBLE, 0f);
        awaitOrder(list, movies, RED_PLANET_RUN, QUIET_HARBOR, CLOCKWORK_GARDEN);
        // Turned half round, the mark looks different.
        BufferedImage shape = ImageIO.read(activity.getResources().openRawResource(DrawableIds.ic_sort_direction_no_padding_black_4x2dp));
        boolean differs = false;
        for (int x = 0; x < shape.getWidth(); x++) for (int y = 0; y < shape.getHeight(); y++)
            differs |= shape.getRGB(x, y) != shape.getRGB(shape.getWidth() - 1 - x, shape.getHeight() - 1 - y);
        assertTrue(differs);

        // Stored options that keep one release year, long before the list's movies, are shown again (as the syncer selects them): the year is kept, no movie is left.
        int year = server.catalog.releaseDate(server.catalog.get(RED_PLANET_RUN)).getYear() - 20;
        load(list.data).getSecond().listModel.filterModel.selectFilter(new app.filter.ReleaseYearFilter(year, year));
        awaitRows(list, 0);
    }
}
