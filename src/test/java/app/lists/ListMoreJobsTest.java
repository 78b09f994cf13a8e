package app.lists;

import static app.lists.ListItemsTest.awaitEvents;
import static app.lists.ListItemsTest.clickRow;
import static app.lists.ListItemsTest.listRows;
import static app.lists.ListJobsTest.awaitLists;
import static app.lists.ListJobsTest.clickable;
import static app.lists.ListJobsTest.drawerWithCustomList;
import static app.lists.ListJobsTest.events;
import static app.lists.ListJobsTest.find;
import static app.lists.ListJobsTest.findByText;
import static app.lists.ListJobsTest.load;
import static app.lists.ListJobsTest.row;
import static app.lists.ListJobsTest.start;
import static app.lists.ListJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.lists.actions.ListGroupView;
import app.filter.display.EntityHolder;
import app.ui.userlist.UserListView;
import app.ui.userlist.UserPageAdapter;
import standin.StandInServer;
import unnamed.UserDialogAction;

/** More list jobs from the app's start: the Watchlist tab, a custom list's items, display options and order, visibility. */
@RunWith(RobolectricTestRunner.class)
public class ListMoreJobsTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getName() + t + (v.isClickable() ? " C" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static final String NORTHERN_LIGHTS = "5ca7001b-c47a-11e6-9853-MovieNorthernLights00000";
    static final String RED_PLANET_RUN = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";

    /** Ticks the list's row in the movie's "lists" dialog (E4), then closes the dialog. */
    static void addToList(MainActivity activity, User user, String movieUid, int row, int events) throws Throwable {
        new UserDialogAction(0, user, Movie.Companion.getInstance(movieUid)).invoke(activity, null);
        clickRow(listRows(), row);
        assertEquals(events, awaitEvents("list/user/items/add", events));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the list view shows the number of entity rows. */
    static void awaitRows(UserListView list, int count) throws Throwable {
        for (int i = 0; i < 100 && list.itemAdapter.getItemCount() != count; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, list.itemAdapter.getItemCount());
    }

    static void layOut(View decor) {
        ShadowLooper.idleMainLooper();
        decor.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 600, decor.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    /** Picks the named option on a page of the display options dialog. */
    static void pickOption(View decor, ViewPager pages, int page, String name) {
        pages.setCurrentItem(page, false);
        layOut(decor);
        clickable(findByText(decor, name)).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String uidAt(UserListView list, int position) {
        return ((EntityHolder<?>) list.itemAdapter.items.getValue().info.getFlatItems().get(position)).entity.getLatestUid();
    }

    @Test
    public void listJobs() throws Throwable {
        MainActivity activity = start();
        User user = user();
        awaitLists(user, 3);
        // E1: the home screen's Watchlist tab, named from the catalog, shows the watchlist's movies.
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        UserListView watchlist = find(pager, UserListView.class);
        assertTrue(findByText(activity.getWindow().getDecorView(), "Watchlist").isShown());
        awaitRows(watchlist, 0);
        addToList(activity, user, NORTHERN_LIGHTS, 2, 1);
        awaitRows(watchlist, 1);

        // E4 on a custom list: two movies into it.
        ListGroupView drawerLists = drawerWithCustomList(activity, user, "Top 10");
        addToList(activity, user, NORTHERN_LIGHTS, 3, 2);
        addToList(activity, user, RED_PLANET_RUN, 3, 3);

        // E2: the list's screen shows them.
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View customRow = row(drawerLists, 3);
        for (int i = 0; i < 50 && !customRow.hasOnClickListeners(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        clickable(customRow).performClick();
        ShadowLooper.idleMainLooper();
        ListStackItem listScreen = (ListStackItem) activity.stackItems.getValue();
        UserListView list = (UserListView) listScreen.contentView;
        awaitRows(list, 2);

        // E2: in the list's own order, the second movie is dragged on top; the order is stored.
        RecyclerView grid = list.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 600, grid.getMeasuredHeight());
        UserPageAdapter.RowHolder second = (UserPageAdapter.RowHolder) grid.findViewHolderForAdapterPosition(1);
        assertTrue(list.itemAdapter.onCheckCanStartDrag(second, 1, 0, 0));
        String moved = uidAt(list, 1);
        System.out.println("ASC " + list.itemAdapter.items.getValue().info.sorter + " " + list.itemAdapter.items.getValue().info.sorter.ascending + " " + uidAt(list, 0) + " " + moved);
        list.itemAdapter.onMoveItem(1, 0);
        list.itemAdapter.onItemDragFinished(1, 0, true);
        assertEquals(1, awaitEvents("list/user/items/reorder", 1));
        System.out.println("REORDER " + events("list/user/items/reorder"));
        for (int i = 0; i < 50 && !moved.equals(uidAt(list, 0)); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(moved, uidAt(list, 0));

        // E2: display options from the toolbar's "Change style".
        androidx.appcompat.widget.Toolbar toolbar = find(activity.getWindow().getDecorView(), app.ui.widget.AppToolbar.class);
        MenuItem style = null;
        for (int i = 0; i < toolbar.getMenu().size(); i++) if ("Change style".contentEquals(toolbar.getMenu().getItem(i).getTitle())) style = toolbar.getMenu().getItem(i);
        toolbar.getMenu().performIdentifierAction(style.getItemId(), 0);
        ShadowLooper.idleMainLooper();
        Dialog options = ShadowDialog.getLatestDialog();
        View decor = options.getWindow().getDecorView();
        ViewPager pages = find(decor, ViewPager.class);
        pickOption(decor, pages, 1, "Alphabetical");
        pickOption(decor, pages, 2, "Theme vertical grid");
        pages.setCurrentItem(0, false);
        layOut(decor);
        clickable(find((View) findByText(decor, "Filter show only popular items").getParent().getParent(), android.widget.ImageButton.class)).performClick();
        ShadowLooper.idleMainLooper();
        options.dismiss();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        System.out.println("OPTIONS " + events("list/set_entities_display_options"));
    }
}
