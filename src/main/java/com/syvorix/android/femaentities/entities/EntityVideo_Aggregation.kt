package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import com.syvorix.android.entity.Entity
import com.syvorix.android.entity.EntityAttribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import common.entity.attribute.builders.getEntityInstance
import common.entity.attribute.builders.getPolymorphicEntityInstance
import common.entity.attribute.builders.lazyEntityTypes

class EntityVideo_Aggregation(uid: String) : ReadOnlyEntity(uid, Companion) {

    val entity: EntityAttribute<Entity?> get() = attr(ENTITY)
    val video: EntityAttribute<VideoSource?> get() = attr(VIDEO)
    val sortOrder: EntityAttribute<Long> get() = attr(SORT_ORDER)

    companion object : EntityType2<EntityVideo_Aggregation>(EntityVideo_Aggregation::class, "53371518-385c-11e6-9853-OzZlwEA0McrJoyGEDCDJkgyh", ::EntityVideo_Aggregation) {

        // Entity types a video can belong to
        val ENTITY = getPolymorphicEntityInstance("Entity", EntityConfig.DEFAULT, "entity", lazyEntityTypes {
            setOf(Movie, Show, ShowSeasonData, ShowEpisodeData)
        })
        val VIDEO = getEntityInstance("Video", VideoSource, EntityConfig.DEFAULT, "video")
        val SORT_ORDER = getBaseInstance("SortOrder", LongTypeAdapter, EntityConfig.DEFAULT, "sort_order")

    }

}
