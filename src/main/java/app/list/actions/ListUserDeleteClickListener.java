/*
 * Dialog click handler that deletes a list-user aggregation by recording a ListRemove event for
 * the user. The click only queues work on TaskRunner's executor, so the event is built and saved
 * there rather than inside the click callback.
 */
package app.list.actions;

import app.util.ViewUtils;
import android.content.DialogInterface;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.dataflow.operators.ParcelUtil;
import app.entity.Entity;
import app.event.list.ListRemove;
import app.sync.FakeUidsInfo;
import app.ui.util.TaskRunner;
import app.util.CommonHelpers;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ListUserDeleteClickListener implements DialogInterface.OnClickListener {
    public final User user;
    public final ListUser_Aggregation aggregation;

    public ListUserDeleteClickListener(User user, ListUser_Aggregation aggregation) {
        this.user = user;
        this.aggregation = aggregation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TaskRunner.runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                User user2 = ListUserDeleteClickListener.this.user;
                Entity aggregation = ListUserDeleteClickListener.this.aggregation;
                org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
                // The aggregation's uid is read when the task runs, not at click time. The same
                // uid keys the params map and follows the user's uid in the chain set.
                String uid = aggregation.getLatestUid();
                String eventUid = ViewUtils.generateUUID();
                // Fake-uid info here is built from the new event uid, unlike the rename and
                // user-list delete paths, which pass an empty FakeUidsInfo.
                FakeUidsInfo newFakeUids = CommonHelpers.newFakeUidsInfo(eventUid, "EntityUtils.generateUUID()");

                LinkedHashMap params = ParcelUtil.linkedMapOf("list_user_aggregation", uid);
                LinkedHashSet recentExplorerUidChain = ViewUtils.setOf(user2.getLatestUid(), uid);
                new ListRemove(eventUid, user2, now, 1, params, newFakeUids, recentExplorerUidChain).save();
            }
        });
    }
}
