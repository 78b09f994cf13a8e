package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import base.android.entities.model.EntityType
import app.entity.ReadOnlyEntity
import util.entity.attribute.builders.adapted
import util.entity.attribute.builders.create
import util.entity.attribute.builders.createRating
import util.entity.attribute.builders.createSet

class Image(uid: String) : ReadOnlyEntity(uid, Image) {
    /**
     * The companion is also the EntityType passed to ReadOnlyEntity, so every attribute declared
     * in it belongs to Image.
     */
    companion object : EntityType<Image>(Image::class, "8e2520f3-3855-11e6-9853-mNPiEoFeKWSZKnoUriomK5H2", ::Image) {
        val TMDB_RATING = createRating("TmdbRating", ScoreRating, EntityConfig.EXPIRATION_MEDIUM, "ratings/tmdb")
        val TYPE = create("Type", ImageType, EntityConfig.EXPIRATION_SHORT, "type")
        val TMDB_IMAGE_ID = getBaseInstance("TmdbImageId", StringType.adapted(), EntityConfig.EXPIRATION_LONG, "ids/tmdb_image_id")
        val SVG = getBaseInstance("Svg", StringType.adapted(), EntityConfig.EXPIRATION_LONG, "svg")
        // The image sources are the ImageSource entities that point back to this image
        val SOURCES = createSet("Sources", ImageSource.IMAGE, EntityConfig.EXPIRATION_LONG, "sources")
    }

    val imageType get() = attr(Image.TYPE)
    val tmdbImageId get() = attr(Image.TMDB_IMAGE_ID)
    val svg get() = attr(Image.SVG)
    val tmdbRating get() = attr(Image.TMDB_RATING)
    val sources get() = attr(Image.SOURCES)

}
