/*
 * Dialog click handler that removes an entity from a user list by saving a
 * RemoveUserListItemEvent, which names the entity-user-list aggregation by its latest uid. The
 * click queues a task on TaskRunner's executor. That task builds and saves the event with a fresh
 * uuid, the current instant and empty fake-uid info.
 */
package app.list.actions;

import app.util.ViewUtils;
import android.content.DialogInterface;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.dataflow.operators.ParcelUtil;
import app.entity.Entity;
import app.events.userlist.items.RemoveUserListItemEvent;
import app.sync.FakeUidsInfo;
import app.ui.util.TaskRunner;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class UserListDeleteClickListener implements DialogInterface.OnClickListener {
    public final User user;
    public final EntityUserList_Aggregation aggregation;

    public UserListDeleteClickListener(User user, EntityUserList_Aggregation aggregation) {
        this.user = user;
        this.aggregation = aggregation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TaskRunner.runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                User user2 = UserListDeleteClickListener.this.user;
                Entity aggregation = UserListDeleteClickListener.this.aggregation;
                org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
                String uid = aggregation.getLatestUid();
                String eventUid = ViewUtils.generateUUID();
                FakeUidsInfo newFakeUids = new FakeUidsInfo();
                LinkedHashMap params = ParcelUtil.linkedMapOf("entity_user_list_aggregation", uid);
                // The set holds the user's latest uid first, then the aggregation's; if the two
                // were equal, LinkedHashSet would keep just one.
                LinkedHashSet recentExplorerUidChain = ViewUtils.setOf(user2.getLatestUid(), uid);
                new RemoveUserListItemEvent(eventUid, user2, now, 1, params, newFakeUids, recentExplorerUidChain).save();
            }
        });
    }
}
