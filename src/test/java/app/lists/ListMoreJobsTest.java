package app.lists;

import static app.lists.ListItemsTest.awaitEvents;
import static app.lists.ListItemsTest.clickRow;
import static app.lists.ListItemsTest.listRows;
import static app.lists.ListJobsTest.awaitLists;
import static app.lists.ListJobsTest.clickable;
import static app.lists.ListJobsTest.drawerWithCustomList;
import static app.lists.ListJobsTest.enterName;
import static app.lists.ListJobsTest.events;
import static app.lists.ListJobsTest.listAction;
import static app.lists.ListJobsTest.find;
import static app.lists.ListJobsTest.findByText;
import static app.lists.ListJobsTest.load;
import static app.lists.ListJobsTest.row;
import static app.lists.ListJobsTest.start;
import static app.lists.ListJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.EventDatabase;
import app.entity.Entity;
import app.lists.actions.ListGroupView;
import app.filter.display.EntityHolder;
import app.ui.userlist.UserListView;
import app.ui.userlist.UserPageAdapter;
import app.account2.Login;
import app.list.actions.ListDataHolderKt;
import kotlin.Unit;
import standin.StandInServer;
import standin.UsersApi;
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
        for (int i = 0; i < 300 && list.itemAdapter.getItemCount() != count; i++) {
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

    /** The sync events of the user that wait to be uploaded. */
    static int queued(User user) {
        try (Cursor c = EventDatabase.instance.getReadableDatabase().rawQuery("SELECT count(*) FROM Event WHERE userUid = ?", new String[]{user.getUid()})) {
            c.moveToNext();
            return c.getInt(0);
        }
    }

    /** Logs in to a new account of the stand-in, as the login screen does, and gives its user once it is the active one. */
    static User logIn(StandInServer server) throws Throwable {
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");
        new Login("alice", "s3cret-pass", true, true, false).execute(response -> Unit.INSTANCE);
        for (int i = 0; i < 300 && !alice.uid.equals(user().getUid()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(alice.uid, user().getUid());
        return user();
    }

    @Test
    public void listJobs() throws Throwable {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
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
        for (int i = 0; i < 300 && !customRow.hasOnClickListeners(); i++) {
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
        list.itemAdapter.onMoveItem(1, 0);
        list.itemAdapter.onItemDragFinished(1, 0, true);
        assertEquals(1, awaitEvents("list/user/items/reorder", 1));
        assertTrue(events("list/user/items/reorder").get(0).startsWith("{\"items\":[\"" + moved + "\""));
        for (int i = 0; i < 300 && !moved.equals(uidAt(list, 0)); i++) {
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
        // The filter page: only the movies of a collection found by its name.
        pages.setCurrentItem(0, false);
        layOut(decor);
        clickable(findByText((View) findByText(decor, "Collection").getParent().getParent(), "Anything")).performClick();
        View search = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(search, EditText.class).setText("Northern");
        for (int i = 0; i < 300 && findByText(search, "Northern Lights Collection") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            layOut(search);
        }
        clickable(findByText(search, "Northern Lights Collection")).performClick();
        awaitRows(list, 1);
        assertEquals(NORTHERN_LIGHTS, ((Entity) load(EntityUserList_Aggregation.Companion.getInstance(uidAt(list, 0)).entity(user))).getLatestUid());
        pickOption(decor, pages, 1, "Add date");
        pickOption(decor, pages, 2, "Theme vertical grid");
        options.dismiss();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Leaving the list stores its options (a slow machine may store some on the way: the syncer's 10 s throttle).
        List<String> storedEvents = events("list/set_entities_display_options");
        assertFalse(storedEvents.isEmpty());
        String stored = storedEvents.get(storedEvents.size() - 1);
        assertTrue(stored.contains("\"fema_sorter_type_id\":\"add_time\""));
        assertTrue(stored.contains("\"view_style\":\"a177acb6-351b-11e9-ba9d-mTrgiOclmSnTpVwyvYqNEpIr\""));
        assertTrue(stored.contains("{\"fema_filter_type_id\":\"collection\",\"extra\":\"5ca70012-c47a-11e6-9853-CollectionNorthernLights\"}"));
        // Opened again, the list shows what the stored options let through.
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        clickable(row(drawerLists, 3)).performClick();
        ShadowLooper.idleMainLooper();
        awaitRows((UserListView) ((ListStackItem) activity.stackItems.getValue()).contentView, 1);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        // E7: a cloud account chooses the apps that show its custom list.
        User cloud = logIn(server);
        // The account change recreated the activity.
        activity = controller.get();
        int before = load(ListDataHolderKt.getListDataHolder(cloud).lists).size();
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View drawer = activity.layoutManager.leftDrawerView;
        find(clickable(findByText(drawer, "Lists")), app.ui.entity.view.IconButton.class).performClick();
        enterName("Shared");
        awaitLists(cloud, before + 1);
        // The sync's answer gives the new list its server uid and reloads its services: the dialog opens after it.
        for (int i = 0; i < 300 && !(server.entities.events.containsKey(cloud.getUid()) && queued(cloud) == 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, queued(cloud));
        ListGroupView cloudLists = find(drawer, ListGroupView.class);
        for (int i = 0; i < 300 && row(cloudLists, before) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        listAction(cloudLists, before, "Change list visibility");
        Dialog visibility = ShadowDialog.getLatestDialog();
        View seriesfad = clickable(findByText(visibility.getWindow().getDecorView(), "SeriesFad"));
        Button save = ((androidx.appcompat.app.AlertDialog) visibility).getButton(DialogInterface.BUTTON_POSITIVE);
        // The dialog has loaded the list's services (its rows and its save action) before a row is ticked.
        for (int i = 0; i < 300 && !(seriesfad.isEnabled() && save.isEnabled() && save.hasOnClickListeners()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View.OnClickListener loaded = shadowOf(save).getOnClickListener();
        seriesfad.performClick();
        // The save action is made again for the new choice.
        for (int i = 0; i < 300 && shadowOf(save).getOnClickListener() == loaded; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        save.performClick();
        assertEquals(1, awaitEvents("list/set_services", 1));
        // The app's own service (already showing the list) and the one ticked.
        String services = new org.json.JSONObject(events("list/set_services").get(0)).getJSONArray("services").toString();
        assertTrue(services, services.contains("16d8de39-4c48-11e8-be93-nDWoMAbMpskwKfBl62jPg0py") && services.contains("1a165879-4c48-11e8-be93-30kZQHwiab9lARV4fwYn886x"));
    }
}
