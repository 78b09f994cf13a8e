/*
 * Describes the ImageSource entity type, which links to an Image through IMAGE, and Image.SOURCES
 * aggregates that link back. URL, WIDTH and HEIGHT are plain string and long attributes read
 * through attr.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as create

class ImageSource(uid: String) : ReadOnlyEntity(uid, ImageSource) {
    companion object : EntityType<ImageSource>(ImageSource::class, "408777c7-3856-11e6-9853-VaDB4g31mguMuKjWDOAVqWw0", ::ImageSource) {
        /**
         * Image.SOURCES uses this link as its key, so renaming or retargeting it changes which
         * sources each image lists.
         */
        val IMAGE = create("Image", Image, EntityConfig.twoDaysMillis, "image")
        val URL = getBaseInstance("Url", StringType, EntityConfig.twoDaysMillis, "url")
        val WIDTH = getBaseInstance("Width", LongTypeAdapter, EntityConfig.twoDaysMillis, "width")
        val HEIGHT = getBaseInstance("Height", LongTypeAdapter, EntityConfig.twoDaysMillis, "height")
    }

    val image get() = attr(ImageSource.IMAGE)
    val url get() = attr(ImageSource.URL)
    val width get() = attr(ImageSource.WIDTH)
    val height get() = attr(ImageSource.HEIGHT)
}
