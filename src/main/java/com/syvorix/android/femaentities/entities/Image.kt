/*
 * Describes the Image entity type. Its companion registers each attribute with a name, a value
 * type or target entity type, an EntityConfig duration and a path, and each instance property
 * reads one of them through attr. Rating and type point at other entity types. The TMDB id and SVG
 * hold strings wrapped by adapted. SOURCES gathers the ImageSource entities whose IMAGE attribute
 * refers to this image.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as adapted
import com.syvorix.android.femaentities.entities.entityAttribute as create
import com.syvorix.android.femaentities.entities.entityAttribute as createRating
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as createSet

class Image(uid: String) : ReadOnlyEntity(uid, Image) {
    companion object : EntityType<Image>(Image::class, "8e2520f3-3855-11e6-9853-mNPiEoFeKWSZKnoUriomK5H2", ::Image) {
        /** This companion as the static field the Java entity classes read ({@code Image.COMPANION}). */
        @JvmField val COMPANION = this
        val TMDB_RATING = createRating("TmdbRating", ScoreRating, EntityConfig.fiveDaysMillis, "ratings/tmdb")
        val TYPE = create("Type", ImageType, EntityConfig.twoDaysMillis, "type")
        val TMDB_IMAGE_ID = getBaseInstance("TmdbImageId", StringType.adapted(), EntityConfig.fifteenDaysMillis, "ids/tmdb_image_id")
        val SVG = getBaseInstance("Svg", StringType.adapted(), EntityConfig.fifteenDaysMillis, "svg")
        // The image sources are the ImageSource entities that point back to this image
        val SOURCES = createSet<ImageSource>("Sources", ImageSource.IMAGE, EntityConfig.fifteenDaysMillis, "sources")
    }

    val imageType get() = attr(Image.TYPE)
    val tmdbImageId get() = attr(Image.TMDB_IMAGE_ID)
    val svg get() = attr(Image.SVG)
    val tmdbRating get() = attr(Image.TMDB_RATING)
    val sources get() = attr(Image.SOURCES)

}
