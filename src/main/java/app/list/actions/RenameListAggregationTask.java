/*
 * Renames a list-user aggregation by saving a ListRename event that carries the aggregation's
 * latest uid and the trimmed new name. The task asserts that it runs on a worker thread, so
 * callers must run it off the main thread, for example through an executor.
 */
package app.list.actions;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.dataflow.operators.ParcelUtil;
import app.entity.Entity;
import app.event.list.ListRename;
import app.sync.FakeUidsInfo;
import app.view.main.MainThread;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class RenameListAggregationTask implements Runnable {

    public final User user;
    public final ListUser_Aggregation aggregation;
    public final String name;

    public RenameListAggregationTask(User user, ListUser_Aggregation aggregation, String name) {
        this.user = user;
        this.aggregation = aggregation;
        this.name = name;
    }

    @Override
    public final void run() {
        User user2 = this.user;
        Entity list = this.aggregation;
        String listName = this.name;
        // Surrounding whitespace is dropped here, so "  Reading  " is stored as "Reading"; this
        // task makes no length or emptiness check.
        String newName = kotlin.text.StringsKt.trim(listName).toString();
        MainThread.assertWorkerThread();
        org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
        String uid = list.getLatestUid();
        String newUid = ViewUtils.generateUUID();
        FakeUidsInfo fakeUids = new FakeUidsInfo();
        // LinkedHashMap keeps the aggregation key ahead of "new_name" in insertion order.
        LinkedHashMap params = ParcelUtil.linkedMapOf("list_user_aggregation", uid, "new_name", newName);
        LinkedHashSet recentExplorerUidChain = ViewUtils.setOf(user2.getLatestUid(), uid);
        new ListRename(newUid, user2, now, 1, params, fakeUids, recentExplorerUidChain).save();
    }
}
