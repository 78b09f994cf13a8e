/*
 * Describes a synced event holding an optional subtitles-locale id and a required consumed-video
 * id. adjustData passes both through FakeUidRegistry.resolveFakeUid and keeps a null locale as
 * null. The Factory rebuilds the event from a stored row under GROUP.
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
 * Private constructor, so the nested Factory is the only builder shown.
 */
class SetSubtitlesLocaleRequest private constructor(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>,
    fakeUids: FakeUidsInfo, editedEntities: Set<String>
) : SyncEvent<Map<String, String?>>(
    name, user, GROUP, dateTime, version, extras, fakeUids, editedEntities
) {
    override fun adjustData(previousExtras: Map<String, String?>) = HashMap<String, String?>(previousExtras).apply {
        // Example: a missing locale key ends up mapped to null, while a present id is replaced by
        // its resolved value.
        this[DATA_SUBTITLES_LOCALE] = this[DATA_SUBTITLES_LOCALE]?.let { FakeUidRegistry.resolveFakeUid(it) }
        // The consumed video must be present, or the cast to String throws.
        this[DATA_CONSUMED_VIDEO] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_VIDEO] as String)
    }

    /**
     * Every extra is rejected with the value from CommonHelpers.illegalStateFor.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws if the row carries no extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = SetSubtitlesLocaleRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version,
            eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities
        )
    }

    companion object {
        /**
         * GROUP is private here, unlike in the other requests, so code outside this class can't
         * refer to it. It is still passed to the Factory's EventBuilder.
         */
        private const val GROUP = "consumed/video/set_subtitles_locale"

        private const val DATA_SUBTITLES_LOCALE = "subtitles_locale"
        private const val DATA_CONSUMED_VIDEO = "consumed_video"
    }
}
