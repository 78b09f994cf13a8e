/*
 * Implements the "list/user/items/add" event, which attaches an entity to a user list by filling
 * in an entity-user-list aggregation. The companion create method records the item uid, list uid
 * and item type as extras, and reserves one fake uid in the "entity_user_list_aggregation" group.
 * It marks the user and that fake uid as edited, then saves the event. Later, execute resolves
 * that group to an aggregation, loads the entity through EntityPool and sets its add date, index,
 * entity and list fields. The nested factory rebuilds version-1 events from stored rows.
 */
package app.events.userlist.items

import app.core.EventDatabase
import app.entity.Entity
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.EntityUtils
import app.util.MapUtils
import app.base2.BaseApplication.NotInitializedException
import app.util.SetUtils
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserList
import org.threeten.bp.Instant

class AddUserListItemEvent(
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
    "list/user/items/add",
    createTime,
    version,
    extras,
    fakeUids,
    editedEntities,
) {

    /**
     * "item" and "user_list" go from fake uids to real ones, while "item_type" is copied as is. A
     * missing item_type throws NullPointerException through the !! operator.
     */
    override fun adjustData(previousExtras: Map<String, Any>): Map<String, Any> = hashMapOf(
        "item" to FakeUidRegistry.resolveFakeUid(previousExtras["item"] as String),
        "user_list" to FakeUidRegistry.resolveFakeUid(previousExtras["user_list"] as String),
        "item_type" to previousExtras["item_type"]!!,
    )

    override fun execute() {
        // All four setValue calls below share this single timestamp, so the fields get the same
        // modification time.
        val timeModified = System.currentTimeMillis()
        val userList = UserList.COMPANION.getInstance(data["user_list"] as String)
        val itemAggregation = EntityUserList_Aggregation.getInstance(resolveGroup("entity_user_list_aggregation"))
        // EntityPool must already be initialised, otherwise NotInitializedException is thrown
        // before any field is written.
        val entityPool = EntityPool.current ?: throw NotInitializedException(EntityPool::class.java)
        // The entity is looked up by the uid and type name stored in extras, which is why create
        // records item_type.
        val entity = entityPool.loadEntity<Entity>(data["item"] as String, data["item_type"] as String)

        itemAggregation.addDate(user).setValue(createTime, timeModified, true)
        // A new item always starts at index 10001. ReorderUserListItemsEvent later overwrites this
        // index with the item's position.
        itemAggregation.index(user).setValue(
            10001L,
            timeModified,
            true
        )
        itemAggregation.entity(user).setValue(entity, timeModified, true)
        itemAggregation.userList(user).setValue(userList, timeModified, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any {
        return FakeUidRegistry.resolveFakeUid(extra as String)
    }

    class AddUserListItemEventFactory : EventBuilder<Map<String, Any>>("list/user/items/add") {

        override fun createEvent(
            eventRow: EventDatabase.EventRow<out Map<String, Any>>
        ): SyncEvent<Map<String, Any>> {
            when (eventRow.version) {
                // Only version 1 is supported; error() throws IllegalStateException for any other
                // version.
                1 -> return AddUserListItemEvent(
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

    companion object {

        /**
         * Creates, saves and returns a new [AddUserListItemEvent]
         */
        @JvmStatic
        fun create(
            user: User,
            item: Entity,
            list: UserList
        ): AddUserListItemEvent {
            // createTime is taken once here and stored in the event, so execute uses it as the add
            // date rather than the moment it runs.
            val createTime = Instant.now()
            val listUid = list.latestUid
            val itemUid = item.latestUid
            val itemType = item.entityTypeName

            val eventUid = EntityUtils.generateUUID()
            // The fake id is registered under a null key, and getFakeUid(null) below reads the
            // same id back, so editedEntities names the exact aggregation reserved here.
            val fakeUids = FakeUidsInfo().addGroup("entity_user_list_aggregation")
            fakeUids.addFakeUid("entity_user_list_aggregation", EntityUtils.generateFakeId(), null)
            // The arguments alternate key and value. The keys match those that adjustData and
            // execute read.
            val extras = MapUtils.map<String, Any>(
                "item", itemUid,
                "user_list", listUid,
                "item_type", itemType
            )

            // also { it.save() } persists the event before returning it, so callers receive an
            // already-saved event.
            return AddUserListItemEvent(
                eventUid = eventUid,
                user = user,
                createTime = createTime,
                version = 1,
                extras = extras,
                fakeUids = fakeUids,
                editedEntities = SetUtils.set(
                    user.latestUid,
                    fakeUids.getGroup<Any?>("entity_user_list_aggregation").getFakeUid(null)
                )
            ).also { it.save() }
        }
    }
}
