/*
 * Works the "lists of this movie" dialog for a movie known only by its uid. It adds the movie to
 * the first list, removes it again, then fills the second list with 10,000 items and checks that
 * one more add is refused with a toast. The refused add must queue no event. Helpers wait for the
 * dialog's rows, click a row once it takes taps, and count queued events by type. Each wait runs
 * up to 300 rounds of a 100 ms sleep plus a main-looper idle. ListActionsTest also uses
 * awaitEvents.
 */
package app.lists;

import static app.lists.ListJobsTest.awaitLists;
import static app.lists.ListJobsTest.events;
import static app.lists.ListJobsTest.find;
import static app.lists.ListJobsTest.load;
import static app.lists.ListJobsTest.start;
import static app.lists.ListJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;
import com.syvorix.android.moviesfad.MainActivity;

import app.list.actions.ListsForEntityAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.UserDialogAction;

/** E4: a movie into a default list and out again, and the 10,000-item limit. */
@RunWith(RobolectricTestRunner.class)
public class ListItemsTest {

    /** The list rows of the open "lists of this movie" dialog, laid out. */
    static RecyclerView listRows() throws Throwable {
        // The latest dialog is the one the lists action has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        RecyclerView rows = find(decor, RecyclerView.class);
        // Waits for at least 5 rows: the 3 lists plus the 2 further rows the test expects.
        for (int i = 0; i < 300 && rows.getAdapter().getItemCount() < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The window is measured and laid out by hand, 600 px wide and up to 2000 px tall, so that
        // findViewByPosition has attached rows to return.
        decor.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 600, decor.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
        return rows;
    }

    /** Clicks the list's row once its entry for the movie is known; returns the listener clicked. */
    static View.OnClickListener clickRow(RecyclerView rows, int position) throws Throwable {
        View row = rows.getLayoutManager().findViewByPosition(position);
        // Waits until the row is enabled and has a click listener.
        for (int i = 0; i < 300 && !(row.isEnabled() && row.hasOnClickListeners()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The listener is captured before the click, so a caller can tell later when the row is
        // bound to a different one.
        View.OnClickListener clicked = shadowOf(row).getOnClickListener();
        row.performClick();
        ShadowLooper.idleMainLooper();
        return clicked;
    }

    /**
     * Returns the final count, which can stay below count after about 30 seconds or exceed it;
     * callers assert the exact number.
     */
    static int awaitEvents(String type, int count) throws Throwable {
        for (int i = 0; i < 300 && events(type).size() < count; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return events(type).size();
    }

    @Test
    public void addMovieToListRemoveItAndHitTheItemLimit() throws Throwable {
        MainActivity activity = start();
        User user = user();
        // Waits until the user has its 3 lists.
        List<ListUser_Aggregation> lists = (List<ListUser_Aggregation>) awaitLists(user, 3);
        // A movie as the app knows it before its details are downloaded.
        Movie movie = Movie.Companion.getInstance("967a720c-4106-11e6-8ab8-5xLiNYUebsRQftHbxsJoxCy7");

        // The movie's "lists" action.
        new UserDialogAction(0, user, movie).invoke(activity, null);
        RecyclerView rows = listRows();
        // 3 list rows plus 2 more rows make 5.
        assertEquals(3 + 2, rows.getAdapter().getItemCount());
        // Kept to tell when row 0 has been bound again after the add.
        View.OnClickListener adding = clickRow(rows, 0);
        assertEquals(1, awaitEvents("list/user/items/add", 1));
        assertTrue(events("list/user/items/add").get(0).contains(movie.getLatestUid()));

        // The row shows the movie in the list, and its click removes it, before it is clicked again.
        for (int i = 0; i < 300 && !(((ListsForEntityAlertDialog.ListView) rows.getLayoutManager().findViewByPosition(0)).checkBox.isChecked()
                && shadowOf(rows.getLayoutManager().findViewByPosition(0)).getOnClickListener() != adding); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        clickRow(rows, 0);
        assertEquals(1, awaitEvents("list/user/items/remove", 1));

        // A list that already holds 10,000 items takes no more: the app says so.
        UserList full = (UserList) load(lists.get(1).list(user));
        Set<EntityUserList_Aggregation> items = new HashSet<>();
        // 10,000 distinct entries, each with a random uid, fill the set to the limit.
        for (int i = 0; i < 10000; i++) items.add(EntityUserList_Aggregation.Companion.getInstance(java.util.UUID.randomUUID().toString()));
        full.entities(user).setValue(items, System.currentTimeMillis() + 1000, false);
        // Row 1 is the second list, the one just filled.
        clickRow(rows, 1);
        assertEquals("A list can hold at most 10000 items", ShadowToast.getTextOfLatestToast());
        // Still only the first add event: the refused add queued nothing.
        assertEquals(1, events("list/user/items/add").size());
    }
}
