/*
 * Implements the "list/user/items/remove" event, which drops one entity-user-list aggregation.
 * That aggregation is named by the uid stored under "entity_user_list_aggregation". adjustData
 * resolves the stored uid from a fake id to a real one, and execute looks up the aggregation
 * instance and calls drop on it. The nested factory rebuilds version-1 events from stored rows.
 */
package app.events.userlist.items

import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class RemoveUserListItemEvent(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, Any>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>,
) : LocalEvent<Map<String, Any>>(
    eventUid,
    user,
    "list/user/items/remove",
    createTime,
    version,
    extras,
    fakeUids,
    editedEntities,
) {

    /**
     * Only the aggregation key survives. A missing or non-String value throws ClassCastException
     * from the cast.
     */
    override fun adjustData(previousExtras: Map<String, Any>): Map<String, Any> = hashMapOf(
        "entity_user_list_aggregation" to FakeUidRegistry.resolveFakeUid(previousExtras["entity_user_list_aggregation"] as String)
    )

    /**
     * The extra must be a String uid; groupName and fakeUids are ignored.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any {
        return FakeUidRegistry.resolveFakeUid(extra as String)
    }

    override fun execute() {
        EntityUserList_Aggregation.getInstance(data["entity_user_list_aggregation"] as String).drop()
    }

    /**
     * creates and returns a new [RemoveUserListItemEvent]
     */
    class RemoveUserListItemEventFactory : EventBuilder<Map<String, Any>>("list/user/items/remove") {

        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any>>): SyncEvent<Map<String, Any>> {
            // Any version other than 1 makes error() throw IllegalStateException.
            when (eventRow.version) {
                1 -> return RemoveUserListItemEvent(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    extras = eventRow.parseExtras()!!,
                    fakeUids = eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities,
                )

                else -> error("Unsupported Remove with version " + eventRow.version)
            }
        }
    }
}
