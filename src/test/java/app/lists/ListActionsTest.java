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
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.core2.TaggedData;
import app.lists.actions.ListGroupView;
import app.ui.userlist.UserListsAdapter;
import standin.StandInServer;

/** List jobs on one list (the app's modules are one per process: one app start per test class). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ListActionsTest {

    /** The shown text view with the text, if any. */
    static View shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * E4: the movie screen's Favorites action says by name that the movie went into the list; E2,
     * E9, E5 and E6 on a custom list: open it from its drawer row, move it to the top of the Lists
     * screen, rename it, then delete it after confirming.
     */
    @Test
    public void openReorderRenameAndDeleteList() throws Throwable {
        StandInServer server = StandInServer.start();
        MainActivity activity = start();
        // E4: from the movie's screen (opened by a shared link), its Favorites action; the message names the movie.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/5ca7001b-c47a-11e6-9853-MovieNorthernLights00000")));
        View favorites = null;
        // In its own view: the screen under it stays shown while it slides in.
        for (int i = 0; i < 300 && (!(activity.stackItems.getValue() instanceof MovieStackItem) || (favorites = clickable(shownText((View) ((MovieStackItem) activity.stackItems.getValue()).contentView, "Favorites"))) == null || !favorites.isEnabled() || !favorites.hasOnClickListeners()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowToast.reset();
        favorites.performClick();
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Northern Lights added to Favorites", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();

        User user = user();
        ListGroupView drawerLists = drawerWithCustomList(activity, user, "Top 10");
        ListUser_Aggregation custom = (ListUser_Aggregation) awaitLists(user, 4).get(3);

        // E2: the row opens the list's screen (it takes taps once its list has loaded).
        View customRow = row(drawerLists, 3);
        for (int i = 0; i < 300 && !customRow.hasOnClickListeners(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        clickable(customRow).performClick();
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
        assertEquals(1, ListItemsTest.awaitEvents("list/remove", 1));
        server.stop();
    }
}
