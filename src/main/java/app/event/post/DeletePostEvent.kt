/*
 * Deletes one post locally. The stored extras hold the post uid and its entity type. adjustData
 * returns them with the uid passed through FakeUidRegistry, and execute loads that entity from the
 * current EntityPool and drops it. Factory rebuilds the event from a stored row.
 */
package app.event.post

import app.core.EventDatabase
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import org.threeten.bp.Instant as DateTime2
import app.util.copyMap
import app.util.illegalStateFor
import com.syvorix.android.femaentities.entities.User

/**
 * Local event to delete a single post
 */
class DeletePostEvent internal constructor(
        eventUid: String, user: User, createTime: DateTime2, version: Int,
        extras: Map<String, String>, fakeUids: FakeUidsInfo, editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(eventUid, user, TYPE, createTime, version, extras, fakeUids, editedEntities) {

    /**
     * Returns a fresh copy of the extras in which only the post uid is replaced by
     * FakeUidRegistry.resolveFakeUid's result, and the entity type is kept as is. The !! throws if
     * the post key is absent.
     */
    override fun adjustData(previousExtras: Map<String, String>) = previousExtras.let {
        @Suppress("UNCHECKED_CAST")
        it as Map<String, String>
    }.copyMap {
        it[EXTRA_POST] = FakeUidRegistry.resolveFakeUid(it[EXTRA_POST]!!)
    }

    override fun execute() {
        // getValue throws NoSuchElementException if either key is missing, and the stored entity
        // type string selects what kind of entity is loaded for the uid.
        EntityPool.getCurrent().loadEntity<app.entity.Entity>(
                data.getValue(EXTRA_POST), data.getValue(EXTRA_POST_ENTITY_TYPE)
        ).drop()
    }

    /**
     * No fake-uid group is expected for this event, so any request for a computed extra throws the
     * exception built by illegalStateFor.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any) = throw fakeUids.illegalStateFor(groupName, extra)


    class Factory internal constructor() : EventBuilder<Map<String, String>>(TYPE) {
        override fun createEvent(row: EventDatabase.EventRow<out Map<String, String>>) = row.run {
            // Only version 1 rows are accepted, and any other version throws before the extras are
            // parsed.
            if (version != 1) throw IllegalStateException("Unsupported Add with version $version")
            DeletePostEvent(
                    eventUid, user, createTime, version,
                    parseExtras()!!, parseFakeUids(),
                    editedEntities
            )
        }
    }

    companion object {

        const val TYPE = "social/post/delete"

        private const val EXTRA_POST = "post"
        private const val EXTRA_POST_ENTITY_TYPE = "post_entity_type"
    }

}
