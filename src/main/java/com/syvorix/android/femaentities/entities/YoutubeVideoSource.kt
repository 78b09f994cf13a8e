/*
 * Defines a video source entity as a subtype of VideoSource. It adds a YouTube source id, a
 * last-update Instant and an optional YoutubeChannel link, each read through attr using metadata
 * held in the companion object.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2 as EntityTypeMetadata
import com.syvorix.android.femaentities.entities.nullValue as nullableForUi
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as optionalLink

class YoutubeVideoSource(uid: String) : VideoSource(uid, YoutubeVideoSource) {

    val youtubeVideoSourceId: Attribute<String> get() = attr(YOUTUBE_VIDEO_SOURCE_ID)

    val lastUpdate: Attribute<org.threeten.bp.Instant> get() = attr(LAST_UPDATE)

    val youtubeChannel: Attribute<YoutubeChannel> get() = attr(YOUTUBE_CHANNEL)

    /**
     * VideoSource is passed first, ahead of the class, the identifier string and the constructor
     * reference, matching the entity's own VideoSource superclass.
     */
    companion object : EntityTypeMetadata<YoutubeVideoSource>(VideoSource, YoutubeVideoSource::class, "434bb001-b4e3-11e7-8ab3-6OT4kLLYYy39RZO6CUj0hJHL", ::YoutubeVideoSource) {

        val YOUTUBE_VIDEO_SOURCE_ID: AttributeTypeMetadata<String> = getBaseInstance("YoutubeVideoSourceId", StringType, EntityConfig.fiveDaysMillis, "ids/youtube_video_source_id")

        val LAST_UPDATE: AttributeTypeMetadata<org.threeten.bp.Instant> = getBaseInstance("LastUpdate", InstantType.nullableForUi, EntityConfig.fiveDaysMillis, "last_update")

        // The link is nullable, so a source can exist with no channel attached.
        val YOUTUBE_CHANNEL: AttributeTypeMetadata<YoutubeChannel> = optionalLink("YoutubeChannel", YoutubeChannel, EntityConfig.sixtyDaysMillis, "youtube_channel")

    }
}
