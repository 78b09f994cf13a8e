/*
 * Describes a read-only link between a video source and an entity that owns it, with a sort order
 * among that entity's videos. Each property reads its attribute through attr from companion
 * definitions. No user tag is involved, so every user sees the same links.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.Entity
import app.entity.Attribute as EntityAttribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as getPolymorphicEntityInstance
import kotlin.lazy as lazyEntityTypes

class EntityVideo_Aggregation(uid: String) : ReadOnlyEntity(uid, Companion) {

    val entity: EntityAttribute<Entity?> get() = attr(ENTITY)
    val video: EntityAttribute<VideoSource?> get() = attr(VIDEO)
    /**
     * Non-null Long; it orders several videos that belong to one entity.
     */
    val sortOrder: EntityAttribute<Long> get() = attr(SORT_ORDER)

    companion object : EntityType2<EntityVideo_Aggregation>(EntityVideo_Aggregation::class, "53371518-385c-11e6-9853-OzZlwEA0McrJoyGEDCDJkgyh", ::EntityVideo_Aggregation) {

        // Entity types a video can belong to
        val ENTITY = getPolymorphicEntityInstance("Entity", EntityConfig.fiveDaysMillis, "entity", lazyEntityTypes {
            setOf(Movie, Show, ShowSeasonData, ShowEpisodeData)
        })
        val VIDEO = getEntityInstance("Video", VideoSource, EntityConfig.fiveDaysMillis, "video")
        val SORT_ORDER = getBaseInstance("SortOrder", LongTypeAdapter, EntityConfig.fiveDaysMillis, "sort_order")

    }

}
