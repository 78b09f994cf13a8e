/*
 * Describes a user post about a movie or show item, with its time, last edit, author, spoiler and
 * automatic flags, vote counts, locale and each user's own vote. Post is open and extends Entity,
 * and its second constructor lets a caller or subclass pass other type metadata, while the
 * one-argument form uses the companion. Every descriptor uses the five-day span from EntityConfig.
 * The subject's allowed types sit inside kotlin.lazy, so that set is only built when first read.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BooleanTypeAdapter
import app.db.types.InstantType
import app.db.types.LongTypeAdapter
import app.entity.Attribute
import app.entity.Entity
import app.entity.EntityType2 as EntityType
import app.entity.EntityTypeMetadata
import app.entity.TaggedAttribute
import kotlin.lazy as entityTypesOf
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as getMultiEntityInstance
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

open class Post : Entity {

    constructor(uid: String) : super(uid, Post)

    constructor(uid: String, entityTypeMetadata: EntityTypeMetadata) : super(uid, entityTypeMetadata)

    companion object : EntityType<Post>(Post::class, "3ea6bfc3-6565-11e7-9ac7-tA0McqCLwUShvO3wLmfsB7v6", ::Post) {

        val WHEN = getBaseInstance("When", InstantType, EntityConfig.fiveDaysMillis, "when")

        val LAST_EDIT = getBaseInstance("LastEdit", InstantType.nullable(), EntityConfig.fiveDaysMillis, "last_edit")

        val USER = getEntityInstance("User", User, EntityConfig.fiveDaysMillis, "user")

        // The subject can be any of the listed entity types
        val SUBJECT = getMultiEntityInstance("Subject", EntityConfig.fiveDaysMillis, "subject", entityTypesOf { setOf(Movie, Show, ShowOrdering, ShowSeason, ShowEpisode) })

        val IS_AUTOMATIC = getBaseInstance("IsAutomatic", BooleanTypeAdapter, EntityConfig.fiveDaysMillis, "is_automatic")

        val IS_SPOILER = getBaseInstance("IsSpoiler", BooleanTypeAdapter, EntityConfig.fiveDaysMillis, "is_spoiler")

        val UPVOTES = getBaseInstance("Upvotes", LongTypeAdapter, EntityConfig.fiveDaysMillis, "stats/upvotes")

        val DOWNVOTES = getBaseInstance("Downvotes", LongTypeAdapter, EntityConfig.fiveDaysMillis, "stats/downvotes")

        val LOCALE = getEntityInstance("Locale", Locale, EntityConfig.fiveDaysMillis, "locale")

        val MY_VOTE = getBaseInstance("MyVote", BooleanTypeAdapter.nullable(), EntityConfig.fiveDaysMillis, "my_vote", indexed = true)

    }

    /**
     * Backticks are needed because when is a Kotlin keyword.
     */
    val `when`: Attribute<org.threeten.bp.Instant> get()= attr(WHEN)

    val lastEdit: Attribute<org.threeten.bp.Instant> get()= attr(LAST_EDIT)

    val user: Attribute<User> get()= attr(USER)

    /**
     * Typed as plain Entity since the subject may be any of five types; callers must check the
     * concrete class.
     */
    val subject: Attribute<Entity> get()= attr(SUBJECT)

    val isAutomatic: Attribute<Boolean> get()= attr(IS_AUTOMATIC)

    val isSpoiler: Attribute<Boolean> get()= attr(IS_SPOILER)

    val upvotes: Attribute<Long> get()= attr(UPVOTES)

    val downvotes: Attribute<Long> get()= attr(DOWNVOTES)

    val locale: Attribute<Locale> get()= attr(LOCALE)

    /**
     * Unlike the other properties this reads MY_VOTE under the given user's tag, so each user's
     * vote is held apart.
     */
    fun myVote(user: User?): TaggedAttribute<Boolean> = attr(MY_VOTE, user.tag)

}
