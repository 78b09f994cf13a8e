/*
 * Models a read-only video type entity with a localized name and two external ids. It also holds a
 * fixed enum of known video types, each tied to one entity uid. The companion's toVideoType and
 * toStaticVideoType convert between the enum and the entity by uid, and both pass null straight
 * through.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.StringType
import app.core2.EntityConfig
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.NameProvider
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.acceptingNull as localized

class VideoType(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider {

    val name get() = attr(NAME)
    /**
     * The user argument is not used; the cast exposes the localized name as CharSequence.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

    val femaVideoTypeId get() = attr(FEMA_VIDEO_TYPE_ID)

    val tmdbVideoTypeId get() = attr(TMDB_VIDEO_TYPE_ID)

    enum class StaticVideoType(val femaVideoTypeId: String, val uid: String) {
        BEHIND_THE_SCENES("behind_the_scenes", "d6c504c5-65ad-11e9-9052-Su1BjvIVVpTk7DYz6NPmUv3H"),
        BLOOPERS("bloopers", "42348f77-65bc-11e9-9052-ZpFc9mGo983iH4LOiI9ixTJ1"),
        CLIP("clip", "57941ce2-3c5c-11e6-8ab8-neiRty28OPg2xVWtn6yQ3qra"),
        FEATURETTE("featurette", "579434f4-3c5c-11e6-8ab8-FJd4H4JE3QobRGn4mX92WM6E"),
        TEASER("teaser", "579445be-3c5c-11e6-8ab8-jmaO4yVTegKOqreUMAYAzJQ3"),
        TRAILER("trailer", "5794b926-3c5c-11e6-8ab8-oj4zYeQ1gDrUgpusWqThtC8x");

        // Looks up the entity through the enclosing companion's getInstance, using this constant's
        // uid.
        val entity get() = getInstance(uid)

        companion object {
            //Returns the StaticVideoType instance whose uid equals the one specified. Throws if there isn't exactly one
            fun fromMovieStatusUid(uid: String) = values().single { it.uid == uid }
        }
    }

    companion object : EntityType2<VideoType>(
            entityClass = VideoType::class,
            entityTypeUid = "091588b0-3c5c-11e6-8ab8-wtUcRDbAskyR761f5Hxnv6bX",
            providerFactory = ::VideoType
    ) {
        val NAME = getBaseInstance("Name", StringType.localized(), EntityConfig.fifteenDaysMillis, "name", true)
        val TMDB_VIDEO_TYPE_ID = getBaseInstance("TmdbVideoTypeId", StringType, EntityConfig.sixtyDaysMillis, "ids/tmdb_video_type_id")
        val FEMA_VIDEO_TYPE_ID = getBaseInstance("FemaVideoTypeId", StringType, EntityConfig.noDelayMillis, "ids/fema_video_type_id")

        @JvmStatic
        fun toVideoType(type: StaticVideoType?) = type?.entity

        @JvmStatic
        fun toStaticVideoType(type: VideoType?) = type?.let { StaticVideoType.fromMovieStatusUid(it.uid) }

    }

}
