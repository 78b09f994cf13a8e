/*
 * Records a local event that sets, for the event's user, which ConsumedEpisodeOptions entity a
 * ConsumedEpisode points to. The data map carries two ids, one for the episode and one for the
 * options. adjustData passes both through FakeUidRegistry.resolveFakeUid. execute looks both
 * entities up by those ids and writes the options into episode.consumedEpisodeOptions(user).
 */
package app.consumed.episode.options

import com.syvorix.android.femaentities.entities.ConsumedEpisode
import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions
import com.syvorix.android.femaentities.entities.User
import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers

/**
 * Private, so the nested Factory is the only way shown to create the event.
 */
class SetEpisodeOptionsRequest private constructor(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(
    name, user, SetEpisodeOptionsRequest.GROUP, dateTime, version, extras, fakeUids, editedEntities
) {
    /**
     * Both keys are required: a missing one yields null, which fails the cast to String. The copy
     * leaves the given map untouched.
     */
    override fun adjustData(previousExtras: Map<String, String>) = HashMap<String, String>(previousExtras).apply {
        this[DATA_CONSUMED_EPISODE] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_EPISODE] as String)
        this[DATA_CONSUMED_EPISODE_OPTIONS] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_EPISODE_OPTIONS] as String)
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val episode = getConsumedEpisode()
        // getValue throws NoSuchElementException if the options key is missing from data.
        val dataOptions = ConsumedEpisodeOptions.getInstance(data.getValue(DATA_CONSUMED_EPISODE_OPTIONS))
        // The field written is the one selected by the event's user, with the time taken above.
        episode.consumedEpisodeOptions(user).setValue(dataOptions, now, true)
    }

    /**
     * Public, and reads the same episode key that execute uses.
     */
    fun getConsumedEpisode() = ConsumedEpisode.getInstance(data.getValue(DATA_CONSUMED_EPISODE))

    /**
     * Always throws the value from CommonHelpers.illegalStateFor, since no branch other than else
     * exists.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws when the stored row has no extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = SetEpisodeOptionsRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version,
            eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities
        )
    }

    companion object {
        const val GROUP = "consumed/video/episode/set_options"

        private const val DATA_CONSUMED_EPISODE = "consumed_episode"
        /**
         * The options id is stored under "options", not under the longer key used by the create
         * event.
         */
        private const val DATA_CONSUMED_EPISODE_OPTIONS = "options"
    }
}
