package app.lists;

import static app.lists.ListJobsTest.awaitLists;
import static app.lists.ListJobsTest.drawerWithCustomList;
import static app.lists.ListJobsTest.enterName;
import static app.lists.ListJobsTest.events;
import static app.lists.ListJobsTest.listAction;
import static app.lists.ListJobsTest.start;
import static app.lists.ListJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.lists.actions.ListGroupView;

/** List jobs on one list (the app's modules are one per process: one app start per test class). */
@RunWith(RobolectricTestRunner.class)
public class ListActionsTest {

    /** E5 and E6: rename a custom list, then delete it after confirming, from its drawer row. */
    @Test
    public void renameAndDeleteListFromDrawer() throws Throwable {
        MainActivity activity = start();
        User user = user();
        ListGroupView drawerLists = drawerWithCustomList(activity, user, "Top 10");

        listAction(drawerLists, 3, "Rename list");
        enterName(" Best ever ");
        for (int i = 0; i < 100 && events("list/rename").isEmpty(); i++) Thread.sleep(100);
        assertEquals(1, events("list/rename").size());
        assertTrue(events("list/rename").get(0).contains("\"Best ever\""));

        listAction(drawerLists, 3, "Delete list");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitLists(user, 3);
        assertEquals(1, events("list/remove").size());
    }
}
