/*
 * Implements the "list/user/add" event, which creates a list-user aggregation for the event's
 * user. The factory rebuilds the event from a stored row, and only version 1 is accepted.
 * adjustData keeps the stored name and passes each stored service id through
 * FakeUidRegistry.resolveFakeUid. execute reads "name" and "services" from data and hands them to
 * ListAggregationWriter.createListUserAggregation.
 */
package app.events.userlist

import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.sync.aggregation.ListAggregationWriter
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class AddUserListEvent(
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
    "list/user/add",
    createTime,
    version,
    extras,
    fakeUids,
    editedEntities
) {

    /**
     * The result holds only "name" and "services", so any other stored extras are dropped. A
     * missing name throws NullPointerException through the !! operator, and services must be a
     * List of String.
     */
    override fun adjustData(previousExtras: Map<String, Any>): Map<String, Any> = hashMapOf(
        "name" to previousExtras["name"]!!,
        "services" to (previousExtras["services"] as List<String>).mapTo(
            ArrayList()
        ) { FakeUidRegistry.resolveFakeUid(it) },
    )

    /**
     * Every extra is treated as a String uid and resolved; groupName and fakeUids are not used,
     * and a non-String extra throws ClassCastException.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any {
        return FakeUidRegistry.resolveFakeUid(extra as String)
    }

    override fun execute() {
        @Suppress("UNCHECKED_CAST") val serviceIds = data["services"] as List<String>
        // The map is presized to the id count, and each service id gets an entry with its own
        // resolved group and the fixed value 10001. Duplicate ids collapse into a single key.
        val services = serviceIds
            .associateWithTo(HashMap(serviceIds.size)) { ListAggregationWriter.ServiceAggregationEntry(resolveGroup("everyfad_service_list_user_aggregations", it), 10001) }

        // The owner is the user's latestUid, the fifth argument is always null, and the event's
        // createTime is passed through unchanged.
        ListAggregationWriter.createListUserAggregation(
            user.latestUid,
            resolveGroup("user_list"),
            resolveGroup("list_user_aggregation"),
            services,
            null,
            data["name"] as String,
            createTime
        )
    }

    class AddUserListEventFactory : EventBuilder<Map<String, Any>>("list/user/add") {

        /**
         * error() throws IllegalStateException for any version other than 1, and parseExtras()!!
         * throws when the row has no extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any>>): SyncEvent<Map<String, Any>> {
            when (eventRow.version) {
                1 -> return AddUserListEvent(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    extras = eventRow.parseExtras()!!,
                    fakeUids = eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities,
                )

                else -> error("Unsupported Add with version " + eventRow.version)
            }
        }
    }

    companion object
}
