/*
 * Declares a read-only user entity with two string attributes, username and slug. They are defined
 * in the companion object and exposed through attr getters.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class TraktUser(uid: String): ReadOnlyEntity(uid, TraktUser) {
    /**
     * Unlike the comment type, this one is given no parent type argument.
     */
    companion object: EntityType2<TraktUser>(TraktUser::class, "b3cc964b-2085-11e9-ba9d-lv7hyc032uEGUUoSemkGtVjy", ::TraktUser) {
        val USERNAME = getBaseInstance("Username", StringType, EntityConfig.twoDaysMillis, "username")
        val SLUG = getBaseInstance("Slug", StringType, EntityConfig.twoDaysMillis, "slug")
    }
    val username get() = attr(USERNAME)
    val slug get() = attr(SLUG)
}
