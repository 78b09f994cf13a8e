/*
 * Declares a review post as a subtype of Post. The companion passes Post first, along with its own
 * class, type uid and constructor. It then adds a rating, a granularity flag and optional text,
 * which the getters read back.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BigDecimalTypeAdapter
import app.db.types.BooleanTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class ReviewPost(uid: String) : Post(uid, Companion) {

    companion object : EntityType2<ReviewPost>(
        Post, ReviewPost::class,
        "68fb7f93-62ea-11e7-9ac7-Iynu1DpMAZB5h7HtVdXcKd3A",
        ::ReviewPost
    ) {
        val RATING = getBaseInstance("Rating", BigDecimalTypeAdapter, EntityConfig.fiveDaysMillis, "rating")
        val IS_GRANULAR = getBaseInstance("IsGranular", BooleanTypeAdapter, EntityConfig.fiveDaysMillis, "is_granular")
        /**
         * Only the text is wrapped by nullable, while the rating and the flag are declared without
         * it.
         */
        val TEXT = getBaseInstance("Text", StringType.nullable(), EntityConfig.fiveDaysMillis, "text")
    }

    val rating get() = attr(RATING)
    val isGranular get() = attr(IS_GRANULAR)
    val text get() = attr(TEXT)


}
