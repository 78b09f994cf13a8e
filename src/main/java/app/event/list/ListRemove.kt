/*
 * Handles the "list/remove" local sync event, whose data holds one key, list_user_aggregation,
 * naming the list aggregation to delete. adjustData builds a new data map with that id passed
 * through FakeUidRegistry.resolveFakeUid. execute looks the aggregation up by the id held in data
 * and drops it. The nested Factory rebuilds the event from a stored event row.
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
 * {list_user_aggregation: String}
 */
class ListRemove(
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
    "list/remove",
    createTime, version, data, fakeUids, editedEntities
) {
    /**
     * Returns a new map holding only list_user_aggregation, so any other key in previousExtras is
     * left out; a missing or non-String value fails the cast and throws.
     */
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        previousExtras as Map<String, Any?>
        return HashMap<String, Any?>().also {
            it["list_user_aggregation"] = FakeUidRegistry.resolveFakeUid(previousExtras["list_user_aggregation"] as String)
        }
    }

    override fun execute() {
        // Uses the id in data exactly as stored; a missing key throws on the String cast before
        // any lookup happens.
        ListUser_Aggregation.getInstance(data["list_user_aggregation"] as String)
            .drop()
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        TODO("Not yet implemented")
    }

    class Factory() : EventBuilder<Map<String, Any?>>("list/remove") {
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any?>>): SyncEvent<*> {
            // Only version 1 rows are accepted; any other version falls through to error, which
            // throws IllegalStateException.
            if (eventRow.version == 1) {
                // parseExtras is forced non-null, so a row without extras throws
                // NullPointerException before the event is built.
                return ListRemove(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    data = eventRow.parseExtras()!! as Map<String, Any?>,
                    eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities
                )
            }
            error("Unsupported Remove with version ${eventRow.version}")
        }
    }
}
