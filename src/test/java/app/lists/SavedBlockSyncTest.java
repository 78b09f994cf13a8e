package app.lists;

import static app.lists.ListJobsTest.clickable;
import static app.lists.ListJobsTest.enterName;
import static app.lists.ListJobsTest.find;
import static app.lists.ListJobsTest.findByText;
import static app.lists.ListJobsTest.listAction;
import static app.lists.ListJobsTest.load;
import static app.lists.ListJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.GravityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.accounts.stack.AccountStackView;
import app.lists.actions.ListGroupView;
import app.sync.SyncManager;
import app.sync.SyncStatusView;
import app.ui.card.ExploreBlockView;
import app.ui.widget.AppToolbar;
import app.ui.widget2.PagerView;
import standin.StandInServer;

/**
 * E8 with a cloud account: a movie finder query and a home explore block, each saved as a list, stay through
 * the syncs on the app (drawer, Lists screen, each opening its block) and on the stand-in; then E5 and E6 on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SavedBlockSyncTest {
    StandInServer server;
    MainActivity activity;
    ActivityController<MainActivity> started;

    /** Runs the main looper until the check holds (60 s at most). */
    static void await(Callable<Boolean> check) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !check.call(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The view that shows the text under the root (laid out when asked), once it shows. */
    static View awaitText(Callable<View> root, boolean layOut, String text) throws Exception {
        View[] found = new View[1];
        await(() -> {
            if (layOut) ListMoreJobsTest.layOut(root.call());
            return (found[0] = findByText(root.call(), text)) != null;
        });
        return found[0];
    }

    /** Clicks the view or its nearest parent that takes clicks, once one does. */
    static void tap(View view) throws Exception {
        View[] target = new View[1];
        await(() -> {
            for (target[0] = view; target[0] != null && !target[0].hasOnClickListeners(); ) target[0] = target[0].getParent() instanceof View ? (View) target[0].getParent() : null;
            return target[0] != null;
        });
        target[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view, or the first under it, that has a click listener; null when none. */
    static View listening(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = listening(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The block's screen that the app opens (in an activity of its own when it starts one), once it shows the movie. */
    MainActivity awaitBlock(String movie) throws Exception {
        await(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) started = Robolectric.buildActivity(MainActivity.class, intent).setup();
            return started != null || activity.stackItems.getValue() instanceof EveryfadExploreBlockStackItem;
        });
        MainActivity block = started == null ? activity : started.get();
        awaitText(() -> block.getWindow().getDecorView(), false, movie);
        return block;
    }

    /** Back from the block's screen (its activity closed, if it had one). */
    void closeBlock() {
        if (started != null) started.pause().stop().destroy();
        else back();
        started = null;
    }

    /** Back, the drawer closed first. */
    void back() {
        activity.layoutManager.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** The entities of the type that the stand-in holds for the user. */
    List<JSONObject> held(User user, String type) {
        List<JSONObject> found = new ArrayList<>();
        Map<String, JSONObject> held = server.entities.userEntities.get(user.getUid());
        synchronized (held) {
            for (JSONObject entity : held.values()) if (type.equals(entity.optString("_entity_type"))) found.add(entity);
        }
        return found;
    }

    /** The names of the lists that the stand-in's lists/all holds for the user. */
    List<Object> serverLists(User user) {
        List<Object> names = new ArrayList<>();
        for (JSONObject list : held(user, "ListUser_Aggregation")) names.add(list.opt("name"));
        return names;
    }

    /** How many events of the type the stand-in has received from the user. */
    int serverEvents(User user, String type) {
        int count = 0;
        List<JSONObject> events = server.entities.events.getOrDefault(user.getUid(), new ArrayList<>());
        synchronized (events) {
            for (JSONObject event : events) if (type.equals(event.optString("fema_event_type_id"))) count++;
        }
        return count;
    }

    /** The drawer's lists, open, with their rows laid out; the row showing the name, or null. */
    View drawerRow(String name) {
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        ListGroupView lists = find(activity.layoutManager.leftDrawerView, ListGroupView.class);
        for (int i = 0; row(lists, i) != null; i++) if (findByText(row(lists, i), name) != null) return row(lists, i);
        return null;
    }

    @Test
    public void savedBlocksStayThroughSyncs() throws Throwable {
        server = StandInServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        User user = ListMoreJobsTest.logIn(server);
        activity = controller.get();
        await(() -> SyncManager.INSTANCE.loadSyncResults().get(user) != null);

        // Drawer › Movie finder: a genre and "popular only" (the tip of the sort order), sorted alphabetically; its block saved
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        clickable(findByText(activity.layoutManager.leftDrawerView, "Movie finder")).performClick();
        ShadowLooper.idleMainLooper();
        View form = (View) ((MovieFinderStackItem) activity.stackItems.getValue()).contentView;
        View filter = awaitText(() -> form, false, "Genre");
        while (listening(filter) == null) filter = (View) filter.getParent();
        listening(filter).performClick();
        tap(awaitText(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView(), true, "Drama"));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Spinner sort = find(form, Spinner.class);
        for (int i = 0; i < sort.getCount(); i++) if ("Alphabetical".equals(String.valueOf(sort.getAdapter().getItem(i)))) sort.setSelection(i);
        ShadowLooper.idleMainLooper();
        tap(awaitText(() -> form, false, "Show only popular movies to skip the lesser known ones."));
        find(form, FloatingActionButton.class).performClick();
        Menu menu = find(awaitBlock("Northern Lights").getWindow().getDecorView(), AppToolbar.class).getMenu();
        await(() -> menu.size() > 0 && menu.getItem(0).isEnabled());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        enterName("Drama finds");
        await(() -> drawerRow("Drama finds") != null);
        closeBlock();
        back();

        // Home › Explore › the "Coming soon" block's menu › save as list
        String soon = server.service.items("coming_soon", new JSONObject().put("country", "USA"), new JSONObject(), null).get(0).optString("name");
        await(() -> find(activity.getWindow().getDecorView(), PagerView.class) != null);
        PagerView pager = find(activity.getWindow().getDecorView(), PagerView.class);
        pager.setCurrentItem(2, false);
        View title = awaitText(pager::getCurrentSelectedView, false, "Coming soon");
        while (!(title instanceof ExploreBlockView)) title = (View) title.getParent();
        ExploreBlockView block = (ExploreBlockView) title;
        awaitText(() -> block, false, soon);
        block.getOverflowMenuButton().performClick();
        Menu blockMenu = block.getOverflowMenuButton().getPopup().getMenu();
        await(() -> blockMenu.size() > 0 && blockMenu.getItem(0).isEnabled());
        ((MenuItemImpl) blockMenu.getItem(0)).invoke();
        enterName("Soon on screens");
        await(() -> drawerRow("Soon on screens") != null);

        // Both reach the stand-in; then a sync that the user asks for (the profile's sync status)
        await(() -> serverEvents(user, "list/explore_block/add") == 2 && ListMoreJobsTest.queued(user) == 0);
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        AccountStackView stack = find(activity.layoutManager, AccountStackView.class);
        await(() -> stack.avatarViews.containsKey(AccountManager.getInstance().findUser(user.getUid())));
        stack.avatarViews.get(AccountManager.getInstance().findUser(user.getUid())).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> activity.stackItems.getValue() instanceof UserProfileStackItem);
        UserProfileStackItem profile = (UserProfileStackItem) activity.stackItems.getValue();
        SyncStatusView[] status = new SyncStatusView[1];
        await(() -> (status[0] = find(profile.container, SyncStatusView.class)) != null && status[0].hasOnClickListeners());
        org.threeten.bp.Instant synced = SyncManager.INSTANCE.loadSyncResults().get(user).downloadDate;
        status[0].performClick();
        await(() -> SyncManager.INSTANCE.loadSyncResults().get(user).downloadDate.isAfter(synced) && !SyncManager.INSTANCE.getSyncingState().getValue().isSyncing());
        back();

        // Both still in the drawer, on the Lists screen and in the stand-in's lists/all
        assertTrue(drawerRow("Drama finds") != null && drawerRow("Soon on screens") != null);
        clickable(findByText(activity.layoutManager.leftDrawerView, "Lists")).performClick();
        ShadowLooper.idleMainLooper();
        ListsStackItem screen = (ListsStackItem) activity.stackItems.getValue();
        load(screen.userListsWithService);
        awaitText(() -> (View) screen.contentView, true, "Drama finds");
        awaitText(() -> (View) screen.contentView, true, "Soon on screens");
        back();
        assertTrue(serverLists(user).toString(), serverLists(user).contains("Drama finds") && serverLists(user).contains("Soon on screens"));
        String blocks = held(user, "ExploreBlock").toString();
        assertTrue(blocks, blocks.contains("5ca70003-c47a-11e6-9853-GenreDrama00000000000000") && blocks.contains("\"popular\"") && blocks.contains("\"fema_sorter_type_id\":\"name\""));
        // Each opens its block with its movies, as before the sync
        await(() -> drawerRow("Drama finds").hasOnClickListeners());
        drawerRow("Drama finds").performClick();
        awaitBlock("Northern Lights");
        closeBlock();
        await(() -> drawerRow("Soon on screens").hasOnClickListeners());
        drawerRow("Soon on screens").performClick();
        awaitBlock(soon);
        closeBlock();

        // E5: an empty name is refused; the finder's list renamed, on the app and the stand-in
        ListGroupView lists = find(activity.layoutManager.leftDrawerView, ListGroupView.class);
        listAction(lists, indexOf(lists, "Drama finds"), "Rename list");
        enterName("  ");
        assertEquals("The list name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterName("Best dramas");
        await(() -> drawerRow("Best dramas") != null && serverLists(user).contains("Best dramas") && !serverLists(user).contains("Drama finds"));
        // E6: the home block's list deleted, on the app and the stand-in
        listAction(lists, indexOf(lists, "Soon on screens"), "Delete list");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> drawerRow("Soon on screens") == null && !serverLists(user).contains("Soon on screens") && drawerRow("Best dramas") != null);
        server.stop();
    }

    int indexOf(ListGroupView lists, String name) {
        for (int i = 0; ; i++) if (findByText(row(lists, i), name) != null) return i;
    }
}
