/*
 * Describes the ImageType entity type and a fixed set of known types. The companion declares the
 * name and id attributes, and StaticImageType pairs each known type's FEMA id with its entity uid.
 * The two static helpers convert between enum constants and entity instances in both directions.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Entity
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as adapted

class ImageType(uid: String) : ReadOnlyEntity(uid, ImageType) {

    companion object : EntityType<ImageType>(ImageType::class, "40879b58-3856-11e6-9853-hYVjzcuZy0xZqM7NJJTEa5XG", ::ImageType) {
        /** This companion as the static field the Java entity classes read ({@code ImageType.COMPANION}). */
        @JvmField val COMPANION = this
        val NAME = getBaseInstance("Name", StringType.adapted(), EntityConfig.fifteenDaysMillis, "name", true)
        val TMDB_IMAGE_TYPE_ID = getBaseInstance("TmdbImageTypeId", StringType, EntityConfig.fifteenDaysMillis, "ids/tmdb_image_type_id")
        val FEMA_IMAGE_TYPE_ID = getBaseInstance("FemaImageTypeId", StringType, EntityConfig.twoDaysMillis, "ids/fema_image_type_id")

        @JvmStatic
        fun toImageType(type: ImageType.StaticImageType?) = type?.entity
        @JvmStatic
        fun toStaticImageType(type: ImageType?) = type?.let { StaticImageType.fromMovieStatusUid(it.uid) }
    }

    enum class StaticImageType(
            val femaImageTypeId: String,
            override val uid: String
    ) : StaticEntityUid<ImageType> {
        BACKDROP("backdrop", "4087ad26-3856-11e6-9853-iMRzTFdIP1hJGEB6nX8v1AcS"),
        LOGO("logo", "4087b619-3856-11e6-9853-Gn2crGb4ObgOohs7paLmkBXx"),
        POSTER("poster", "4087bf2c-3856-11e6-9853-3DlzVPKJNppVurPLHFC5h32r"),
        PROFILE("profile", "4087c827-3856-11e6-9853-zGAuub9nNKLalu6cdAk3t7mP"),
        STILL("still", "4087d10c-3856-11e6-9853-U7wD4aWiqtoCQLIGJapEWjyT");


        override val entity
            get() = ImageType.getInstance(uid)

        companion object {
            // single throws when no constant or more than one constant has this uid, so the uids
            // listed above must stay distinct.
            fun fromMovieStatusUid(uid: String) = StaticImageType.values().single { it.uid == uid }
        }
    }

    val name get() = attr(ImageType.NAME)
    val tmdbImageTypeId get() = attr(ImageType.TMDB_IMAGE_TYPE_ID)
    val femaImageTypeId get() = attr(ImageType.FEMA_IMAGE_TYPE_ID)
}
