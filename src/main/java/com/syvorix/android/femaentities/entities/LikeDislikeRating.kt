/*
 * Holds the like and dislike counts of a read-only rating entity. Both are non-null Long
 * attributes declared on the companion with EntityConfig.twoDaysMillis and read through attr on
 * every getter call.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class LikeDislikeRating(uid: String) : ReadOnlyEntity(uid, LikeDislikeRating) {
    companion object : EntityType2<LikeDislikeRating>(LikeDislikeRating::class, "2b48e1a6-387c-11e6-9853-Cx4I8bSHvc8hvOze6OWHfMaj", ::LikeDislikeRating) {

        /**
         * Neither count uses nullable, so likeCount and dislikeCount are typed Long, not Long?.
         */
        val LIKE_COUNT = getBaseInstance("LikeCount", LongTypeAdapter, EntityConfig.twoDaysMillis, "like_count")
        val DISLIKE_COUNT = getBaseInstance("DislikeCount", LongTypeAdapter, EntityConfig.twoDaysMillis, "dislike_count")
    }

    val likeCount: Attribute<Long>
        get() = attr(LIKE_COUNT)
    val dislikeCount: Attribute<Long>
        get() = attr(DISLIKE_COUNT)

}
