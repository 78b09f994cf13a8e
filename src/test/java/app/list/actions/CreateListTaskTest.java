/*
 * Runs CreateListTask for the active user on a worker thread, then reads the local event store to
 * check that exactly one event was queued. That event must have type "list/user/add", the trimmed
 * name, one service, and the user among its edited entities. Anything thrown on the worker is
 * passed back through an AtomicReference and rethrown on the test thread, since a failure there
 * would not fail the test by itself.
 */
package app.list.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.syvorix.android.femaentities.entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.util.ViewUtils;

/** E3: creating a custom list queues a "list/user/add" event in the local Event table. */
@RunWith(RobolectricTestRunner.class)
public class CreateListTaskTest {

    @Test
    public void createsListAsQueuedAddEventForTheActiveUser() throws Throwable {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<User> userRef = new AtomicReference<>();
        // The app loads its user and runs the task on a worker thread (TaskRunner.runOnExecutor).
        Thread worker = new Thread(() -> {
            try {
                UserAccount account = ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser());
                userRef.set(account.user);
                // The name carries leading spaces and a trailing tab; the assertion below expects
                // "Top 10", so the task must trim both ends.
                new CreateListTask(account.user, "  Top 10 \t").run();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        worker.start();
        // Waits at most 30 seconds, then rethrows whatever the worker caught.
        worker.join(30000);
        if (failure.get() != null) throw failure.get();

        User user = userRef.get();
        List<EventDatabase.EventRow<?>> events = EventDatabase.instance.getEvents(null, null, user);
        assertEquals(1, events.size());
        EventDatabase.EventRow<?> row = events.get(0);
        // The type is read straight from the Event table, matched on the row's eventUid.
        try (Cursor c = EventDatabase.instance.getReadableDatabase()
                .rawQuery("SELECT eventTypeId FROM Event WHERE eventUid = ?", new String[]{row.eventUid})) {
            assertTrue(c.moveToNext());
            assertEquals("list/user/add", c.getString(0));
        }
        Map<?, ?> extras = (Map<?, ?>) row.parseExtras();
        assertEquals("Top 10", extras.get("name"));
        assertEquals(1, ((List<?>) extras.get("services")).size());
        // The event must name the user's latest uid among the entities it edits.
        assertTrue(row.editedEntities.contains(user.getLatestUid()));
    }
}
