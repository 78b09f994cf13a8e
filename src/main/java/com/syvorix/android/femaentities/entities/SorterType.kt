/*
 * Defines a read-only entity type whose only registered attribute is a string id stored under the
 * nested key ids/fema_sorter_type_id; Sorter refers to it through its TYPE attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class SorterType(uid: String) : ReadOnlyEntity(uid, Companion) {

    companion object : EntityType2<SorterType>(
        SorterType::class,
        "612e3e77-dd59-11e6-8744-DQJ7VzJPxOvHSK5GwickmUw5",
        ::SorterType
    ) {
        val FEMA_SORTER_TYPE_ID = getBaseInstance(
            "FemaSorterTypeId", StringType, EntityConfig.sixtyDaysMillis,
            "ids/fema_sorter_type_id"
        )
    }

    val femaSorterTypeId get() = attr(FEMA_SORTER_TYPE_ID)
}
