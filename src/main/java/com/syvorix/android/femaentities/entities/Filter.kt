/*
 * Defines a filter as an ordinary Entity, not a ReadOnlyEntity like its sibling types. It holds a
 * reference to a FilterType and an untyped extra value read through ObjectTypeAdapter.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.ObjectTypeAdapter
import app.entity.Entity
import app.entity.EntityType2
import app.core2.EntityConfig
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityReferenceInstance

class Filter(uid: String) : Entity(uid, Filter) {
    companion object : EntityType2<Filter>(Filter::class, "c94287a2-3516-11e9-ba9d-PxQ3qwzyiT70UIrDM1ptrTdc", ::Filter) {
        /**
         * Refers to FilterType through the entityAttribute alias.
         */
        val TYPE = getEntityReferenceInstance("Type", FilterType, EntityConfig.fiveDaysMillis, "type")
        val EXTRA = getBaseInstance("Extra", ObjectTypeAdapter, EntityConfig.fiveDaysMillis, "extra")
    }

    val type get() = attr(TYPE)
    val extra get() = attr(EXTRA)
}
