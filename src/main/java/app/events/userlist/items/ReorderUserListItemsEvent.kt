/*
 * Implements the "list/user/items/reorder" event, which sets each aggregation listed in
 * data["items"] to an index equal to its position in that list. collectInto keeps only the newest
 * pending reorder for a given set of items. adjustData resolves every item uid and the list uid
 * from fake to real. computeExtra always throws IllegalStateException. The nested factory rebuilds
 * version-1 events from stored rows.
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

class ReorderUserListItemsEvent(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, Any>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, Any>>(
    eventUid,
    user,
    "list/user/items/reorder",
    createTime,
    version,
    extras,
    fakeUids,
    editedEntities
) {

    /**
     * The getter builds a fresh list on every access by mapping each stored uid through
     * getInstance. A non-String entry throws ClassCastException.
     */
    val items: List<EntityUserList_Aggregation>
        get() = (data["items"] as List<*>).map { EntityUserList_Aggregation.getInstance(it as String) }

    override fun collectInto(events: MutableList<SyncEvent<*>>) {
        // Comparing sets ignores order and duplicates, so a pending reorder of [A, B] is removed
        // when a later reorder of [B, A] arrives. A reorder of [A, B, C] is kept, and this event
        // is appended last.
        val items = items.toSet()
        // Drop any earlier reorder of the same set of items, this one supersedes it
        events.removeAll { it is ReorderUserListItemsEvent && it.items.toSet() == items }
        events.add(this)
    }

    /**
     * "user_list" is resolved and kept, but execute does not read it.
     */
    override fun adjustData(previousExtras: Map<String, Any>): Map<String, Any> = hashMapOf(
        "items" to (previousExtras["items"] as List<String>).let { itemUids -> itemUids.mapTo(ArrayList(itemUids.size)) { FakeUidRegistry.resolveFakeUid(it) } },
        "user_list" to FakeUidRegistry.resolveFakeUid(previousExtras["user_list"] as String)
    )

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any {
        throw IllegalStateException()
    }

    override fun execute() {
        val timeModified = System.currentTimeMillis()
        // Indices are zero-based positions: items [X, Y, Z] get 0, 1 and 2, all with the same
        // modification time.
        items.onEachIndexed { index, it ->
            it.index(user).setValue(index.toLong(), timeModified, true)
        }
    }

    class ReorderUserListItemsEventFactory : EventBuilder<Map<String, Any>>("list/user/items/reorder") {

        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any>>): SyncEvent<Map<String, Any>> {
            // Any version other than 1 makes error() throw IllegalStateException.
            when (eventRow.version) {
                1 -> return ReorderUserListItemsEvent(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    extras = eventRow.parseExtras()!!,
                    fakeUids = eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities,
                )

                else -> error("Unsupported Reorder with version " + eventRow.version)
            }
        }
    }

    companion object
}
