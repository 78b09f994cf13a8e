/*
 * Declares a read-only entity type whose companion defines three attributes (a nullable-typed
 * name, an id string and an icon) that the instance getters read through attr. The name and icon
 * also back NameProvider and LogoProvider. The nested enum StaticMovieStatus fixes six statuses,
 * each pairing an id string with an entity uid. The companion converts both ways: an enum entry
 * becomes an entity via getInstance, and an entity becomes an enum entry by matching its uid.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.data.async.Observable

class MovieStatus(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider {

    companion object : EntityType2<MovieStatus>(MovieStatus::class, "5a53f08c-3855-11e6-9853-rl78BKxeDxzwYoGfQxMkWAA8", ::MovieStatus) {

        val NAME = getBaseInstance("Name", StringType.nullValue, EntityConfig.fifteenDaysMillis, "name", true)
        val FEMA_MOVIE_STATUS_ID = getBaseInstance("FemaMovieStatusId", StringType, EntityConfig.noDelayMillis, "ids/fema_movie_status_id")
        val ICON = entityAttribute("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")

        //Specific methods
        fun toMovieStatus(from: StaticMovieStatus?) = from?.entity
        /**
         * Null input gives null, but an entity whose uid matches no enum entry makes
         * fromMovieStatusUid throw IllegalArgumentException instead.
         */
        fun toStaticMovieStatus(from: MovieStatus?) = from?.let { StaticMovieStatus.fromMovieStatusUid(it.uid) }
    }

    val femaMovieStatusId get() = attr(FEMA_MOVIE_STATUS_ID)
    val icon get() = attr(ICON)
    val name get() = attr(NAME)

    /**
     * Both overrides ignore the user argument, so every user gets the same icon and name.
     */
    override fun getLogo(user: User) = icon
    override fun getName(user: User) = name as Observable<CharSequence>

    enum class StaticMovieStatus(val femaMovieStatusId: String, val uid: String) {
        RELEASED("released", "2b1e092e-387c-11e6-9853-sz7Uttb9oShyd3CipnNID0G6"),
        CANCELED("canceled", "7c2a788d-387c-11e6-9853-xsLxYjpoQV6pefBmDWpOMU97"),
        IN_PRODUCTION("in_production", "712e8917-387c-11e6-9853-qM9TlEijLOlUyE4WESPXGXk0"),
        PLANNED("planned", "4b179b89-387c-11e6-9853-I6TuywgNjLOmXDIhRv8j578A"),
        POST_PRODUCTION("post_production", "b52f83fd-387c-11e6-9853-UbOxVSbWcNqy8aO2s7oVw18Q"),
        RUMORED("rumored", "736df988-387c-11e6-9853-IzuPATgq2T6u6baufS5u9sm7");

        companion object {
            val VALUES = values().toList()
            /**
             * This is a linear scan in declaration order. For example, uid "x" throws with the
             * message "MovieStatus uid x unknown".
             */
            fun fromMovieStatusUid(uid: String) = VALUES.find { it.uid == uid } ?: throw IllegalArgumentException("MovieStatus uid $uid unknown")
        }

        // This resolves through the enclosing companion on every read, which is how toMovieStatus
        // maps an entry to its entity.
        val entity get() = getInstance(uid)
    }
}
