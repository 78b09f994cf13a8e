/*
 * Records a local event that fills a ConsumedMovieOptions entity with its video options and an
 * optional movie version. The data map holds a required video-options id and a movie-version id
 * that may be null. adjustData resolves both through FakeUidRegistry and keeps a null as null.
 * execute turns both ids into entities and writes both fields using one shared timestamp.
 */
package app.consumed.movie.options

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions
import com.syvorix.android.femaentities.entities.MovieVersion
import com.syvorix.android.femaentities.entities.User
import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers

/**
 * The constructor is public, and the event's data type allows null values even though extras
 * arrive as Map<String, String>.
 */
class CreateMovieOptionsRequest(
    name: String, user: User, dateTime: org.threeten.bp.Instant, version: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String?>>(
    name, user, CreateMovieOptionsRequest.GROUP, dateTime, version, extras, fakeUids, editedEntities
) {

    /**
     * Every extra is rejected by throwing the value from CommonHelpers.illegalStateFor.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any = when (extra) {
        else -> throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    /**
     * Example: {consumed_video_options: a} becomes {consumed_video_options: resolved a,
     * movie_version: null}, because the assignment on the next lines writes the key even when it
     * was absent.
     */
    override fun adjustData(previousExtras: Map<String, String?>) = HashMap<String, String?>(previousExtras).apply {
        // A missing video-options id fails here, since null can't be cast to String.
        this[DATA_CONSUMED_VIDEO_OPTIONS] = FakeUidRegistry.resolveFakeUid(this[DATA_CONSUMED_VIDEO_OPTIONS] as String)
        this[DATA_MOVIE_VERSION] = this[DATA_MOVIE_VERSION]?.let { FakeUidRegistry.resolveFakeUid(it) }
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        // The !! makes a null video-options id fail here with a NullPointerException.
        val dataConsumedVideoOptions = ConsumedVideoOptions.getInstance(data.getValue(DATA_CONSUMED_VIDEO_OPTIONS)!!)
        // getValue still needs the key to exist, but a null value is allowed and yields a null
        // MovieVersion.
        val dataMovieVersion = data.getValue(DATA_MOVIE_VERSION)?.let { MovieVersion.getInstance(it) }
        // Both fields are set on the same options entity and share the same now.
        ConsumedMovieOptions.getInstance(resolveGroup(EXTRA_CONSUMED_MOVIE_OPTIONS, null)).apply {
            consumedVideoOptions.setValue(dataConsumedVideoOptions, now, true)
            // A null dataMovieVersion is passed to setValue as null.
            movieVersion.setValue(dataMovieVersion, now, true)
        }
    }

    class Factory : EventBuilder<Map<String, String>>(GROUP) {
        /**
         * parseExtras()!! throws if the row carries no extras.
         */
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> = CreateMovieOptionsRequest(
            eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version,
            eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities
        )
    }

    companion object {
        const val EXTRA_CONSUMED_MOVIE_OPTIONS = "consumed_movie_options"
        const val GROUP = "consumed/video/movie/create_options"

        private const val DATA_CONSUMED_VIDEO_OPTIONS = "consumed_video_options"
        private const val DATA_MOVIE_VERSION = "movie_version"
    }
}
