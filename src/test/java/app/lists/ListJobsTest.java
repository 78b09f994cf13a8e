/*
 * Drives the app's list features from a freshly started MainActivity under Robolectric, creating
 * lists from the drawer "+", the Lists screen menu and an explore block. Each creation is checked
 * against the list count and the sync events queued in EventDatabase. The static helpers are
 * shared with the other list tests. The test thread blocks on data in load, then idles the main
 * looper so posted UI work runs. Views are then found by searching the tree by text or type, and
 * dialogs are driven through ShadowDialog's latest dialog.
 */
package app.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.threeten.bp.ZoneId;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.data.async.Observable;
import app.explore.ExploreBlock2;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import app.list.actions2.AddListDialog;
import app.list.actions2.ListMenuBuilder;
import app.lists.actions.ListGroupView;
import app.list.actions.ListDataHolderKt;
import app.util.ViewUtils;

/** List jobs E1-E9 with the app's local account, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /** Waits on a worker thread, where the app's flows load, then runs the posted UI work. */
    @SuppressWarnings("unchecked")
    static <T> T load(Observable<? extends T> observable) throws Throwable {
        // One slot carries either the loaded value or the worker's Throwable back to the test
        // thread.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(ViewUtils.waitForLoaded(observable));
            } catch (Throwable e) {
                result.set(e);
            }
        });
        worker.start();
        // Waits at most 30 s; if the worker is still running, result is still null and null is
        // returned.
        worker.join(30000);
        // Runs the UI work that loading posted to the main looper while the test thread waited.
        ShadowLooper.idleMainLooper();
        // Rethrows the worker's failure here, so the test fails with the app's own exception.
        if (result.get() instanceof Throwable) throw (Throwable) result.get();
        return (T) result.get();
    }

    /** The user's lists on this app, once they number {@code count}. */
    static List<?> awaitLists(User user, int count) throws Throwable {
        // Reloads the lists up to 300 times, 100 ms apart, so roughly 30 s plus load time before
        // giving up.
        for (int i = 0; i < 300; i++) {
            List<?> lists = load(ListDataHolderKt.getListDataHolder(user).lists);
            // Only an exact count ends the wait; fewer or more lists keep it polling.
            if (lists.size() == count) return lists;
            Thread.sleep(100);
        }
        throw new AssertionError("lists never numbered " + count);
    }

    /** The extras of the queued sync events of the given type, oldest first. */
    static List<String> events(String type) {
        List<String> extras = new ArrayList<>();
        // The type is bound as a query argument, and try-with-resources closes the cursor even
        // when reading fails.
        try (Cursor c = EventDatabase.instance.getReadableDatabase()
                .rawQuery("SELECT extras FROM Event WHERE eventTypeId = ? ORDER BY id", new String[]{type})) {
            while (c.moveToNext()) extras.add(c.getString(0));
        }
        return extras;
    }

    static View findByText(View root, String text) {
        // Depth-first and pre-order, so the root comes first, then children in order, and the
        // first match wins. The whole text must match, not a substring; contentEquals also accepts
        // styled CharSequence text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <V extends View> V find(View root, Class<V> type) {
        // Same depth-first search by class, so a subclass matches too. For example, find(decor,
        // EditText.class) returns the dialog's first EditText.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view or its nearest clickable parent; null when none is clickable (yet). */
    static View clickable(View view) {
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        // Climbing stops at a parent that is not a View, such as the window's root, and yields
        // null.
        return view;
    }

    /** Types the name into the open list-name dialog and presses its action. */
    static void enterName(String name) {
        // Lets the click that opened the dialog finish first, so getLatestDialog returns this
        // dialog.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Types into the first EditText of the dialog's window.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive action posted, such as validation toasts or the list insert.
        ShadowLooper.idleMainLooper();
    }

    static MainActivity start() throws Throwable {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static User user() throws Throwable {
        UserAccount account = load(AccountManager.getInstance().data.getActiveUser());
        return account.user;
    }

    /** E1, E3 and E8: default lists in the drawer and on the Lists screen; new lists from the drawer "+", the screen's menu and an explore block. */
    @Test
    public void browseListsAndCreateFromDrawerAndListsScreen() throws Throwable {
        // What ends a worker thread (the app's data flows run on them).
        List<Throwable> workerFailures = Collections.synchronizedList(new ArrayList<>());
        // Exceptions from any thread are collected rather than crashing the run, and are checked
        // after the Lists screen updates.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> workerFailures.add(e));
        MainActivity activity = start();
        User user = user();
        // A fresh local account starts with three default lists; later counts build on that.
        awaitLists(user, 3);
        // Opens without animation, so the drawer's views are attached at once.
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View drawer = activity.layoutManager.leftDrawerView;
        ListGroupView drawerLists = find(drawer, ListGroupView.class);
        ShadowLooper.idleMainLooper();
        // favorites, to collect, watchlist
        assertEquals(3, drawerLists.getItemCount());

        // The "Lists" label's clickable row holds the IconButton used as the "+" action.
        View listsRow = clickable(findByText(drawer, "Lists"));
        find(listsRow, app.ui.entity.view.IconButton.class).performClick();
        // A blank name is refused with the app's message and the dialog stays open.
        enterName("   ");
        assertEquals("The list name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stored event contains "Top 10" in quotes, so the surrounding spaces were not kept.
        enterName("  Top 10 ");
        awaitLists(user, 4);
        assertEquals(1, events("list/user/add").size());
        assertTrue(events("list/user/add").get(0).contains("\"Top 10\""));

        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        listsRow.performClick();
        ShadowLooper.idleMainLooper();
        ListsStackItem screen = (ListsStackItem) activity.stackItems.getValue();
        // The menu's first item is only checked after the screen's lists with their services have
        // loaded.
        load(screen.userListsWithService);
        androidx.appcompat.widget.Toolbar toolbar = find(activity.getWindow().getDecorView(), app.ui.widget.AppToolbar.class);
        assertTrue(toolbar.getMenu().getItem(0).isEnabled());
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        enterName("Weekend");
        awaitLists(user, 5);
        assertEquals(2, events("list/user/add").size());
        load(screen.userListsWithService);
        // 5 lists: 3 defaults plus "Top 10" and "Weekend", in both the screen and the drawer.
        assertEquals(5, screen.listDataAdapter.getItemCount());
        assertEquals(5, drawerLists.getItemCount());
        // The screen's rows follow the new list on the main thread.
        for (Throwable e : workerFailures) assertTrue(String.valueOf(e), !(e instanceof android.view.ViewRootImpl.CalledFromWrongThreadException));

        // E8: an explore block's "save as list" action (the movie finder's blocks use the same).
        UserAccount account = load(AccountManager.getInstance().data.getActiveUser());
        // A coming-soon block for movies, with region US and the UTC zone.
        ExploreViewModel block = ExploreViewModel.getOrCreate(account, new ExploreParams("US", false, ZoneId.of("UTC")),
                new ExploreBlock2(ExploreBlockType.StaticExploreBlockType.COMING_SOON, Collections.singleton(Movie.Companion.entityTypeUid), null));
        block.blockName.setValue("Coming soon");
        new AddListDialog(new ListMenuBuilder(user, block)).invoke(activity, null);
        enterName("Soon in theaters");
        List<?> lists = awaitLists(user, 6);
        // Saving from a block queues its own event type, not "list/user/add".
        assertEquals(1, events("list/explore_block/add").size());
        // The sixth list, at index 5, resolves to an ExploreBlock whose uid equals the block's.
        assertTrue(load(((ListUser_Aggregation) lists.get(5)).list(user)) instanceof ExploreBlock);
        assertEquals(block.blockUid.getValue(), ((ExploreBlock) load(((ListUser_Aggregation) lists.get(5)).list(user))).getLatestUid());
    }

    /** Creates a custom list as the drawer "+" does and gives the drawer with its rows shown. */
    static ListGroupView drawerWithCustomList(MainActivity activity, User user, String name) throws Throwable {
        // Assumes an account with exactly the three default lists; any earlier custom list would
        // stall the wait for 4.
        awaitLists(user, 3);
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View drawer = activity.layoutManager.leftDrawerView;
        find(clickable(findByText(drawer, "Lists")), app.ui.entity.view.IconButton.class).performClick();
        enterName(name);
        awaitLists(user, 4);
        ShadowLooper.idleMainLooper();
        return find(drawer, ListGroupView.class);
    }

    /** The drawer row of the list at the position, laid out. */
    static View row(ListGroupView drawerLists, int position) {
        RecyclerView rows = find(drawerLists, RecyclerView.class);
        // Rows get a fixed 600 px width and up to 2000 px of height, so the layout manager binds
        // them. A position outside the laid-out rows gives null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 600, rows.getMeasuredHeight());
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /** Long-clicks the list's drawer row and picks the named action of the action dialog. */
    static void listAction(ListGroupView drawerLists, int row, String action) throws Throwable {
        View rowView = row(drawerLists, row);
        // Waits up to about 30 s for the row's long-click handling, which appears once its data
        // has loaded.
        for (int i = 0; i < 300 && !rowView.isLongClickable(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(rowView.performLongClick());
        ShadowLooper.idleMainLooper();
        Dialog actions = ShadowDialog.getLatestDialog();
        View decor = actions.getWindow().getDecorView();
        // The actions appear only after loading, so each round re-measures and re-lays the dialog
        // until the named action has a clickable view.
        for (int i = 0; i < 300 && clickable(findByText(decor, action)) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            decor.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, 600, decor.getMeasuredHeight());
        }
        clickable(findByText(actions.getWindow().getDecorView(), action)).performClick();
        ShadowLooper.idleMainLooper();
    }
}
