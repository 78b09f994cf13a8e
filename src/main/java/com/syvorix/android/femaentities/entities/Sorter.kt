/*
 * Defines an entity with three attributes: type references a SorterType entity, extra holds an
 * object value, and desc holds a boolean. Each is read through attr with metadata the companion
 * registers under the keys type, extra and desc.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BooleanTypeAdapter
import app.db.types.ObjectTypeAdapter
import app.entity.Entity
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance

class Sorter(uid: String) : Entity(uid, Companion) {
    companion object : EntityType2<Sorter>(
        Sorter::class,
        "0ea478ab-3518-11e9-ba9d-xsPGvfOpoQU1WKxb01yeBl64",
        ::Sorter
    ) {
        /**
         * Uses getEntityInstance because the value is a SorterType entity, not a plain value.
         */
        val TYPE = getEntityInstance(
            "Type", SorterType, EntityConfig.sixtyDaysMillis, "type"
        )

        val EXTRA = getBaseInstance(
            "Extra", ObjectTypeAdapter, EntityConfig.sixtyDaysMillis,
            "extra"
        )

        val DESC = getBaseInstance(
            "Desc", BooleanTypeAdapter, EntityConfig.sixtyDaysMillis,
            "desc"
        )

    }

    val type get() = attr(TYPE)
    val extra get() = attr(EXTRA)
    val desc get() = attr(DESC)
}
