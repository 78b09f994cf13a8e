package app.lists;

import static app.lists.ListJobsTest.awaitLists;
import static app.lists.ListJobsTest.clickable;
import static app.lists.ListJobsTest.findByText;
import static app.lists.ListJobsTest.load;
import static app.lists.ListJobsTest.row;
import static app.lists.ListJobsTest.drawerWithCustomList;
import static app.lists.ListJobsTest.enterName;
import static app.lists.ListJobsTest.events;
import static app.lists.ListJobsTest.listAction;
import static app.lists.ListJobsTest.start;
import static app.lists.ListJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core2.TaggedData;
import app.lists.actions.ListGroupView;
import app.ui.userlist.UserListsAdapter;

/** List jobs on one list (the app's modules are one per process: one app start per test class). */
@RunWith(RobolectricTestRunner.class)
public class ListActionsTest {

    /**
     * E2, E9, E5 and E6 on a custom list: open it from its drawer row, move it to the top of the
     * Lists screen, rename it, then delete it after confirming.
     */
    @Test
    public void openReorderRenameAndDeleteList() throws Throwable {
        MainActivity activity = start();
        User user = user();
        ListGroupView drawerLists = drawerWithCustomList(activity, user, "Top 10");
        ListUser_Aggregation custom = (ListUser_Aggregation) awaitLists(user, 4).get(3);

        // E2: the row opens the list's screen.
        clickable(row(drawerLists, 3)).performClick();
        ShadowLooper.idleMainLooper();
        ListStackItem listScreen = (ListStackItem) activity.stackItems.getValue();
        assertSame(custom, ((TaggedData<?>) load(listScreen.listUserAggregations)).data);

        // E9: on the Lists screen, the dragged list is dropped on top (the drag manager's calls).
        activity.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        clickable(findByText(activity.layoutManager.leftDrawerView, "Lists")).performClick();
        ShadowLooper.idleMainLooper();
        ListsStackItem listsScreen = (ListsStackItem) activity.stackItems.getValue();
        load(listsScreen.userListsWithService);
        UserListsAdapter rows = listsScreen.listDataAdapter;
        assertEquals(4, rows.getItemCount());
        rows.onMoveItem(3, 0);
        rows.onItemDragFinished(3, 0, true);
        assertEquals(1, events("list/reorder").size());
        for (int i = 0; i < 300 && awaitLists(user, 4).get(0) != custom; i++) Thread.sleep(100);
        assertSame(custom, awaitLists(user, 4).get(0));

        listAction(drawerLists, 0, "Rename list");
        enterName(" Best ever ");
        for (int i = 0; i < 300 && events("list/rename").isEmpty(); i++) Thread.sleep(100);
        assertEquals(1, events("list/rename").size());
        assertTrue(events("list/rename").get(0).contains("\"Best ever\""));

        listAction(drawerLists, 0, "Delete list");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitLists(user, 3);
        assertEquals(1, events("list/remove").size());
    }
}
