/*
 * Declares a per-user color choice attached to a Movie or Show. Unlike the aggregations, it
 * extends Entity, and its accessors read the target, the owner and the integer color through attr
 * with the given user's tag.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.IntTypeAdapter
import app.entity.Entity
import app.entity.EntityType2

class UserPreferredColor(uid: String) : Entity(uid, UserPreferredColor) {
    companion object : EntityType2<UserPreferredColor>(UserPreferredColor::class, "a0844729-5494-11ea-acf5-X6jBZ6h1s8rjySGlql9Hmt0C", ::UserPreferredColor) {
        /**
         * lazy defers building the set of allowed target types until first use, so the Movie and
         * Show companions are not touched while this companion initializes.
         */
        val ENTITY = polymorphicEntityAttribute("Entity", EntityConfig.fifteenDaysMillis, "entity", lazy { setOf(Movie, Show) }, indexed = true)
        val USER = entityAttribute("User", User, EntityConfig.fifteenDaysMillis, "user", indexed = true)
        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.twoDaysMillis, "color", indexed = true)
    }

    fun entity(user: User) = attr(ENTITY, user.tag)
    fun user(user: User) = attr(USER, user.tag)
    fun color(user: User) = attr(COLOR, user.tag)
}
