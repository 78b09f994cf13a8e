/*
 * Marks a consumed-video source record as streaming and links it to a streaming provider entity.
 * The provider uid is the only extra, and adjustData passes it through FakeUidRegistry. The record
 * comes from the streaming-info fake-uid group via streamingInfo, which createdEntity also
 * returns. Factory turns a stored row back into this event.
 */
package app.event.video

import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import org.threeten.bp.Instant as DateTime2
import app.util.copyMap
import app.util.illegalStateFor
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceStreamingInfo
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.VideoSourceType
import com.syvorix.android.femaentities.entities.VideoStreamingProvider

/**
 * Local event that sets a streaming provider as the source of a video.
 */
class StreamingVideoSourceEvent internal constructor(
        eventUid: String, user: User, createTime: DateTime2,
        version: Int,
        extras: Map<String, String>, fakeUids: FakeUidsInfo, editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(eventUid, user, TYPE, createTime, version, extras, fakeUids, editedEntities) {

    /**
     * Copies the extras and swaps the provider uid for the result of resolveFakeUid. The cast to
     * String throws when the key is absent.
     */
    override fun adjustData(previousExtras: Map<String, String>) = previousExtras.let {
        @Suppress("UNCHECKED_CAST")
        it as Map<String, String>
    }.copyMap {
        it[EXTRA_STREAMING_PROVIDER] =
                FakeUidRegistry.resolveFakeUid(it[EXTRA_STREAMING_PROVIDER] as String)
    }

    /**
     * The source type and provider are written with one shared now value. streamingInfo is a
     * getter, so each read repeats resolveGroup and getInstance.
     */
    override fun execute() {
        val now = System.currentTimeMillis()
        val entity = VideoStreamingProvider.getInstance(data.getValue(EXTRA_STREAMING_PROVIDER))
        val streamingInfo = streamingInfo
        this.streamingInfo.sourceType.setValue3(
                VideoSourceType.StaticVideoSourceType.STREAMING.entity, now, true
        )
        streamingInfo.videoStreamingProvider.setValue3(
                entity, now, true
        )
    }

    /**
     * The info record's uid comes through resolveGroup, so no extra is ever computed here and any
     * request throws.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any) = throw fakeUids.illegalStateFor(groupName, extra)


    /**
     * Recomputed on each access from the uid resolved for the streaming-info fake-uid group, which
     * must exist in this event's fake uids.
     */
    val streamingInfo get() = ConsumedVideoSourceStreamingInfo.getInstance(resolveGroup(FAKE_UIDS_GROUP_CONSUMED_VIDEO_SOURCE_STREAMING_INFO))

    /** The entity this event creates, as [streamingInfo]. */
    val createdEntity get() = streamingInfo

    class Factory internal constructor() : EventBuilder<Map<String, String>>(TYPE) {
        override fun createEvent(row: EventDatabase.EventRow<out Map<String, String>>) = row.run {
            // The stored version is passed through unchecked, so a row of any version is rebuilt.
            StreamingVideoSourceEvent(eventUid, user, createTime, version, parseExtras()!!, parseFakeUids(), editedEntities)
        }
    }

    companion object {

        private const val TYPE = "video_source_info/create_streaming"

        private const val FAKE_UIDS_GROUP_CONSUMED_VIDEO_SOURCE_STREAMING_INFO = "video_source_streaming_info"

        private const val EXTRA_STREAMING_PROVIDER = "video_streaming_provider"
    }
}
