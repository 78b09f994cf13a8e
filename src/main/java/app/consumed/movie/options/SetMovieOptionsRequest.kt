/*
 * Records a local event that points a ConsumedMovie, for the event's user, at a
 * ConsumedMovieOptions entity. adjustData resolves both stored ids through FakeUidRegistry.
 * execute then looks both entities up and writes the options into consumedMovieOptions(user) with
 * the current time. getConsumedMovie reads the target movie from the same data key that execute
 * uses.
 */
package app.consumed.movie.options

import com.syvorix.android.femaentities.entities.ConsumedMovie
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions
import com.syvorix.android.femaentities.entities.User
import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers

/**
 * The constructor is public, unlike the episode events, so callers can build this event directly.
 */
class SetMovieOptionsRequest(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(
    name, user, SetMovieOptionsRequest.GROUP, dateTime, version, extras, fakeUids, editedEntities
) {
    /**
     * Both ids are required: a missing key gives null, which fails the cast to String.
     */
    override fun adjustData(previousExtras: Map<String, String>) = HashMap<String, String>(previousExtras).apply {
        this[DATA_CONSUMED_MOVIE] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_MOVIE] as String)
        this[DATA_MOVIE_OPTIONS] = FakeUidRegistry.resolveFakeUid(this[DATA_MOVIE_OPTIONS] as String)
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val consumedMovie = getConsumedMovie()
        // getValue throws NoSuchElementException when the options key is absent.
        val optionsInstance = ConsumedMovieOptions.getInstance(data.getValue(DATA_MOVIE_OPTIONS))
        // The write goes to the options field selected by the event's user.
        consumedMovie.consumedMovieOptions(user).setValue(optionsInstance, now, true)
    }

    /**
     * The name the movie result handler calls: stores the event, as [save] does.
     */
    fun send() = save()

    fun getConsumedMovie(): ConsumedMovie = ConsumedMovie.getInstance(data.getValue(DATA_CONSUMED_MOVIE))

    /**
     * The when has only an else branch, so every call throws.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws on a row without extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = SetMovieOptionsRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version, eventRow.parseExtras()!!,
            eventRow.parseFakeUids(), eventRow.editedEntities,
        )
    }

    companion object {
        const val GROUP = "consumed/video/movie/set_options"

        private const val DATA_CONSUMED_MOVIE = "consumed_movie"
        /**
         * The options id is kept under the plain key "options".
         */
        private const val DATA_MOVIE_OPTIONS = "options"
    }
}
