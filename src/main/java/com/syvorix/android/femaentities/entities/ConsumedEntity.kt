/*
 * An entity whose attributes are all read per user: each accessor passes user.tag to attr along
 * with a descriptor from the companion. The companion is the default type metadata, and subclasses
 * register under their own through the second constructor.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.AddTimeProvider
import app.db.types.InstantType
import app.entity.Entity
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as optionalReference
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as polymorphicReference
import com.syvorix.android.femaentities.entities.entityAttribute as reference
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as reverseRelation

open class ConsumedEntity : Entity, AddTimeProvider {
    constructor(uid: String) : super(uid, Companion)
    /**
     * Used by subclasses such as ConsumedMovie, through ConsumedVideo, so they register under
     * their own companion instead of this one.
     */
    constructor(uid: String, entityTypeMetadata: EntityTypeMetadata) : super(uid, entityTypeMetadata)

    fun user(user: User) = attr(USER, user.tag)
    fun entity(user: User) = attr(ENTITY, user.tag)
    /**
     * Backticks are needed because when is a Kotlin keyword.
     */
    fun `when`(user: User) = attr(WHEN, user.tag)
    fun provider(user: User) = attr(PROVIDER, user.tag)
    fun eatenFood(user: User) = attr(EATEN_FOOD, user.tag)
    fun addTime(user: User) = attr(ADD_TIME, user.tag)

    /**
     * Satisfies AddTimeProvider with the same tagged ADD_TIME attribute, whose name is CreateTime.
     */
    override fun getAddTime(user: User) = addTime(user)

    companion object : EntityType2<ConsumedEntity>(ConsumedEntity::class, "c4ddf761-43a8-11e7-9409-pdZlwIRBSZIeBqThuGTQXFTR", ::ConsumedEntity) {
        /** This companion as the static field the Java entity classes read ({@code ConsumedEntity.COMPANION}). */
        @JvmField val COMPANION = this
        //A object's attributes
        val USER = reference("User", User, EntityConfig.twoDaysMillis, "user", indexed = true)
        // The allowed entity types are resolved lazily
        val ENTITY = polymorphicReference("Entity", EntityConfig.fifteenDaysMillis, "entity", lazy { setOf(Movie, Show, ShowOrdering, ShowSeason, ShowEpisode) }, indexed = true)
        // WHEN uses the nullable reference helper and PROVIDER the plain one; both are indexed
        // like USER and ENTITY.
        val WHEN = optionalReference("When", Temporal.COMPANION, EntityConfig.fiveDaysMillis, "when", indexed = true)
        val PROVIDER = reference("Provider", AccountDataProvider, EntityConfig.fiveDaysMillis, "provider", indexed = true)
        // A reverse set defined by ConsumedEntityFood_Aggregation.CONSUMED_ENTITY; it is the only
        // attribute here without indexed.
        val EATEN_FOOD = reverseRelation<ConsumedEntityFood_Aggregation>("EatenFood", ConsumedEntityFood_Aggregation.CONSUMED_ENTITY, EntityConfig.fiveDaysMillis, "eaten_food")
        val ADD_TIME = getBaseInstance("CreateTime", InstantType, EntityConfig.fifteenDaysMillis, "add_time", indexed = true)
    }
}
