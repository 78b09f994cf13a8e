package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.AddTimeProvider
import app.db.types.InstantType
import app.entity.Entity
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import com.syvorix.entities.dsl.optionalReference
import com.syvorix.entities.dsl.polymorphicReference
import com.syvorix.entities.dsl.reference
import com.syvorix.entities.dsl.reverseRelation

/**
 * Open so subclasses can supply their own type metadata through the second constructor.
 */
open class ConsumedEntity : Entity, AddTimeProvider {
    constructor(uid: String) : super(uid, Companion)
    constructor(uid: String, entityTypeMetadata: EntityTypeMetadata) : super(uid, entityTypeMetadata)

    /**
     * Every accessor reads the value under the given user's tag.
     */
    fun user(user: User) = attr(USER, user.tag)
    fun entity(user: User) = attr(ENTITY, user.tag)
    fun `when`(user: User) = attr(WHEN, user.tag)
    fun provider(user: User) = attr(PROVIDER, user.tag)
    fun eatenFood(user: User) = attr(EATEN_FOOD, user.tag)
    fun addTime(user: User) = attr(ADD_TIME, user.tag)

    /**
     * Returns the same tagged attribute as addTime(user).
     */
    override fun getAddTime(user: User) = addTime(user)

    companion object : EntityType2<ConsumedEntity>(ConsumedEntity::class, "c4ddf761-43a8-11e7-9409-pdZlwIRBSZIeBqThuGTQXFTR", ::ConsumedEntity) {
        //A object's attributes
        val USER = reference("User", User, EntityConfig.userConfig, "user", tagged = true)
        // The allowed entity types are resolved lazily
        val ENTITY = polymorphicReference("Entity", EntityConfig.fifteenDays, "entity", lazy { setOf(Movie, Show, ShowOrdering, ShowSeason, ShowEpisode) }, tagged = true)
        val WHEN = optionalReference("When", Temporal, EntityConfig.defaultConfig, "when", tagged = true)
        val PROVIDER = reference("Provider", AccountDataProvider, EntityConfig.defaultConfig, "provider", tagged = true)
        // EATEN_FOOD is the only attribute here read without a user tag.
        val EATEN_FOOD = reverseRelation("EatenFood", ConsumedEntityFood_Aggregation.CONSUMED_ENTITY, EntityConfig.defaultConfig, "eaten_food")
        // The name "CreateTime" differs from the key "add_time", and both are kept as they are.
        val ADD_TIME = getBaseInstance("CreateTime", InstantType, EntityConfig.fifteenDays, "add_time", tagged = true)
    }
}
