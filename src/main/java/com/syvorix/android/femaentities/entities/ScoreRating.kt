/*
 * Holds a numeric score as a read-only entity. The companion registers the type and declares a
 * double value and an optional long count. The getters read each of them through attr on every
 * access.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.DoubleTypeAdapter
import app.db.types.LongTypeAdapter
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class ScoreRating(uid: String) : ReadOnlyEntity(uid, Companion) {

    companion object : EntityType2<ScoreRating>(ScoreRating::class,
            entityTypeUid = "408715c7-3856-11e6-9853-Bl64rvudFC3WKsFQGqIlnUvx",
            providerFactory = ::ScoreRating
    ) {
        val VALUE = getBaseInstance("Value", DoubleTypeAdapter, EntityConfig.fiveDaysMillis, "value")
        /**
         * Only COUNT is made nullable, so a score may carry no count.
         */
        val COUNT = getBaseInstance("Count", LongTypeAdapter.nullable(), EntityConfig.fiveDaysMillis, "count")
    }

    val value get() = attr(VALUE)
    val count get() = attr(COUNT)

}
