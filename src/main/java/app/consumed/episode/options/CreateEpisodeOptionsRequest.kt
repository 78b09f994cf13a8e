/*
 * Records a local event that, when executed, links a ConsumedVideoOptions entity to a
 * ConsumedEpisodeOptions entity. The nested Factory rebuilds the event from a stored EventRow.
 * adjustData rewrites the stored video-options id with what FakeUidRegistry.resolveFakeUid
 * returns. execute then reads that id back from data and writes the entity into the episode
 * options that resolveGroup selects.
 */
package app.consumed.episode.options

import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions
import com.syvorix.android.femaentities.entities.User
import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers

/**
 * The constructor is private, so the nested Factory is the only way shown to build this event.
 */
class CreateEpisodeOptionsRequest private constructor(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(
    name, user, CreateEpisodeOptionsRequest.GROUP, dateTime, version, extras, fakeUids, editedEntities
) {

    /**
     * Every call throws the value built by CommonHelpers.illegalStateFor, because the when has
     * only an else branch.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    /**
     * Works on a fresh HashMap copy, so the map passed in is left unchanged.
     */
    override fun adjustData(previousExtras: Map<String, String>) = HashMap<String, String>(previousExtras).apply {
        // The key must be present: a missing value is null, and the cast to String then throws.
        this[DATA_CONSUMED_VIDEO_OPTIONS] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_VIDEO_OPTIONS] as String)
    }

    override fun execute() {
        // Taken once in milliseconds since the epoch and passed as the time of the write below.
        val now = System.currentTimeMillis()
        // getValue throws NoSuchElementException when the key is absent instead of returning null.
        val dataConsumedVideoOptions = ConsumedVideoOptions.getInstance(data.getValue(DATA_CONSUMED_VIDEO_OPTIONS))
        ConsumedEpisodeOptions.getInstance(
            resolveGroup(EXTRA_CONSUMED_EPISODE_OPTIONS, null)
        ).consumedVideoOptions.setValue(dataConsumedVideoOptions, now, true)
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws if the row has no extras, so a stored row of this group must
         * carry them.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = CreateEpisodeOptionsRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version,
            eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities
        )
    }

    companion object {
        const val EXTRA_CONSUMED_EPISODE_OPTIONS = "consumed_episode_options"
        const val GROUP = "consumed/video/episode/create_options"

        private const val DATA_CONSUMED_VIDEO_OPTIONS = "consumed_video_options"
    }
}
