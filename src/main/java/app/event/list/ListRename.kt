/*
 * Handles the "list/rename" local sync event, whose data holds list_user_aggregation and new_name.
 * adjustData rebuilds the data map, resolving only the aggregation id through
 * FakeUidRegistry.resolveFakeUid and copying the name unchanged. execute writes the new name onto
 * the aggregation's name field for the event's user. The nested Factory builds the event from a
 * version 1 row.
 */
package app.event.list

import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import org.threeten.bp.Instant as DateTime
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User

/**
 * {list_user_aggregation: String, new_name: String}
 */
class ListRename(
    eventUid: String,
    user: User,
    createTime: DateTime,
    version: Int,
    data: Map<String, Any?>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>,
) : LocalEvent<Map<String, Any?>>(
    eventUid,
    user,
    "list/rename",
    createTime, version, data, fakeUids, editedEntities
) {
    /**
     * Keeps only the two known keys; both must be Strings or the casts throw.
     */
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        previousExtras as Map<String, Any?>
        return HashMap<String, Any?>().also {
            it["list_user_aggregation"] = FakeUidRegistry.resolveFakeUid(previousExtras["list_user_aggregation"] as String)
            it["new_name"] = previousExtras["new_name"] as String
        }
    }

    override fun execute() {
        // One timestamp taken at execution, not the event's createTime, is passed to the write.
        val updateTime = System.currentTimeMillis()
        // An empty new_name is written as null through takeIf: "" becomes null, while "Groceries"
        // is written as "Groceries".
        ListUser_Aggregation.getInstance(data["list_user_aggregation"] as String)
            .name(user)
            .setValue((data["new_name"] as String).takeIf { it.isNotEmpty() }, updateTime, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        TODO("Not yet implemented")
    }

    class Factory() : EventBuilder<Map<String, Any?>>("list/rename") {
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any?>>): SyncEvent<*> {
            // Any version other than 1 reaches error below and throws IllegalStateException.
            if (eventRow.version == 1) {
                // parseExtras is forced non-null, so a row with no extras throws
                // NullPointerException here.
                return ListRename(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    data = eventRow.parseExtras()!! as Map<String, Any?>,
                    eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities
                )
            }
            error("Unsupported Rename with version ${eventRow.version}")
        }
    }
}
