/*
 * Describes a synced event carrying an optional video-resolution id and a required consumed-video
 * id. adjustData resolves both through FakeUidRegistry, leaving a null resolution as null. The
 * nested Factory rebuilds the event from a stored EventRow.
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
 * Private constructor: instances come only from Factory.createEvent.
 */
class SetVideoResolutionRequest private constructor(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : SyncEvent<Map<String, String?>>(
    name, user, SetVideoResolutionRequest.GROUP, dateTime, version, extras, fakeUids, editedEntities
) {
    /**
     * Works on a copy, so the map passed in is not modified.
     */
    override fun adjustData(previousExtras: Map<String, String?>) = HashMap<String, String?>(previousExtras).apply {
        // Inside let the value is read again with !!, which can't fail because let only runs when
        // it is non-null.
        this[DATA_VIDEO_RESOLUTION] = this[DATA_VIDEO_RESOLUTION]?.let { FakeUidRegistry.resolveFakeUid(this[DATA_VIDEO_RESOLUTION]!!) }
        // The consumed video is required: null fails the cast to String.
        this[DATA_CONSUMED_VIDEO] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_VIDEO] as String)
    }

    /**
     * The when has only an else branch, so every call throws.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws when the stored row has no extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = SetVideoResolutionRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version,
            eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities
        )
    }

    companion object {
        const val GROUP = "consumed/video/set_video_resolution"

        private const val DATA_VIDEO_RESOLUTION = "video_resolution"
        private const val DATA_CONSUMED_VIDEO = "consumed_video"
    }
}
