/*
 * Defines a read-only YouTube channel entity with name, overview, channel id and last-update
 * attributes. As a NameProvider, it returns its name attribute as the display name. Every getter
 * calls attr on each access, using the metadata held in the companion object.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2 as EntityTypeMetadata
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.nullValue as nullableForUi

class YoutubeChannel(uid: String) : ReadOnlyEntity(uid, YoutubeChannel), NameProvider {

    val name: Attribute<String> get() = attr(NAME)

    /**
     * The user argument is not used; the name attribute object itself is returned, cast to
     * Observable<CharSequence>.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

    val overview: Attribute<String> get() = attr(OVERVIEW)

    val youtubeChannelId: Attribute<String> get() = attr(YOUTUBE_CHANNEL_ID)

    val lastUpdate: Attribute<org.threeten.bp.Instant> get() = attr(LAST_UPDATE)

    companion object : EntityTypeMetadata<YoutubeChannel>(YoutubeChannel::class, "2b492053-387c-11e6-9853-4NT5rra9rirwysKsCBBFTTpW", ::YoutubeChannel) {

        val NAME: AttributeTypeMetadata<String> = getBaseInstance("Name", StringType.nullableForUi, EntityConfig.fiveDaysMillis, "name")

        // Unlike the other attributes here, the channel id uses plain StringType without
        // nullableForUi and takes EntityConfig.fifteenDaysMillis.
        val YOUTUBE_CHANNEL_ID: AttributeTypeMetadata<String> = getBaseInstance("YoutubeChannelId", StringType, EntityConfig.fifteenDaysMillis, "ids/youtube_channel_id")

        val LAST_UPDATE: AttributeTypeMetadata<org.threeten.bp.Instant> = getBaseInstance("LastUpdate", InstantType.nullableForUi, EntityConfig.fiveDaysMillis, "last_update")

        val OVERVIEW: AttributeTypeMetadata<String> = getBaseInstance("Overview", StringType.nullableForUi, EntityConfig.fiveDaysMillis, "overview", true)

    }
}
