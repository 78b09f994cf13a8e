/*
 * Describes a synced event that carries a place-type id, which may be null, and a required
 * consumed-entity id. adjustData resolves both ids through FakeUidRegistry. The nested Factory is
 * the only way shown to build the event, from a stored EventRow.
 */
package app.consumed.settings

import com.syvorix.android.femaentities.entities.User
import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.SyncEvent
import app.util.CommonHelpers

/**
 * Private constructor: instances come from Factory.createEvent.
 */
class SetPlaceTypeRequest private constructor(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : SyncEvent<Map<String, String?>>(
    name, user, SetPlaceTypeRequest.GROUP, dateTime, version, extras, fakeUids, editedEntities
) {
    /**
     * Returns a new HashMap, leaving the given map unchanged.
     */
    override fun adjustData(previousExtras: Map<String, String?>) = HashMap<String, String?>(previousExtras).apply {
        // A null or absent place type is stored as null instead of being resolved.
        this[DATA_PLACE_TYPE] = this[DATA_PLACE_TYPE]?.let { FakeUidRegistry.resolveFakeUid(it) }
        // The consumed entity is required: null fails the cast to String.
        this[DATA_CONSUMED_ENTITY] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_ENTITY] as String)
    }

    /**
     * Always throws the value built by CommonHelpers.illegalStateFor.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws when the stored row has no extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = SetPlaceTypeRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version,
            eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities
        )
    }

    companion object {
        const val GROUP = "consumed/set_place_type"

        private const val DATA_PLACE_TYPE = "place_type"
        private const val DATA_CONSUMED_ENTITY = "consumed_entity"
    }
}
