/*
 * Declares the comment entity as a subtype of Post. Its attributes are defined once in the
 * companion object, and each instance reads them back through the attr getters below.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.entityAttribute as reference

class TraktComment(uid: String): Post(uid, TraktComment) {
    /**
     * Post is passed as the first argument, so this type is tied to the Post type that the class
     * also extends.
     */
    companion object: EntityType2<TraktComment>(Post, TraktComment::class, "8f8a11df-208a-11e9-ba9d-5OXM43uEIbxq94jI6TuxvZui", ::TraktComment) {
        val TRAKT_ID = getBaseInstance("TraktId", LongTypeAdapter, EntityConfig.twoDaysMillis, "trakt_id")
        val LIKES = getBaseInstance("Likes", LongTypeAdapter, EntityConfig.twoDaysMillis, "likes")
        /**
         * Only this attribute is wrapped with nullable, so the rating is the one value here that
         * may be absent.
         */
        val USER_RATING = getBaseInstance("UserRating", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "user_rating")
        /**
         * Refers to a TraktUser entity rather than holding a plain value.
         */
        val TRAKT_USER = reference("TraktUser", TraktUser, EntityConfig.twoDaysMillis, "trakt_user")
        val PLAIN_COMMENT = getBaseInstance("PlainComment", StringType, EntityConfig.twoDaysMillis, "plain_comment")
    }

    val traktId get() = attr(TRAKT_ID)
    val likes get() = attr(LIKES)
    val userRating get() = attr(USER_RATING)
    val traktUser get() = attr(TRAKT_USER)
    val plainComment get() = attr(PLAIN_COMMENT)

}
