/*
 * Declares the read-only filter type entity that Filter.TYPE points to, with one string id
 * attribute read through the femaFilterTypeId getter.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig

class FilterType(uid: String) : ReadOnlyEntity(uid, FilterType) {
    companion object : EntityType2<FilterType>(FilterType::class, "d8aaffdd-dd57-11e6-8744-RsvpEWl5yR9EZ08Vw3I9j2qw", ::FilterType) {
        val FEMA_FILTER_TYPE_ID = getBaseInstance("FemaFilterTypeId", StringType, EntityConfig.fiveDaysMillis, "ids/fema_filter_type_id")
    }

    val femaFilterTypeId get() = attr(FEMA_FILTER_TYPE_ID)
}
