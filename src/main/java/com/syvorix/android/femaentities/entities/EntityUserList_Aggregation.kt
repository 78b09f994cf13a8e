/*
 * Links a user list to one of several entity kinds, with a position and an add date. Every
 * accessor takes a User and reads the attribute under that user's tag, so entries are kept per
 * user. The add date also answers AddTimeProvider. All four attributes are declared indexed.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.AddTimeProvider
import app.db.types.InstantType as InstantTypeAdapter
import app.db.types.LongTypeAdapter
import app.entity.Entity
import app.entity.EntityType2
import app.entity.TaggedAttribute as TaggedEntityAttribute
import app.data.async.Observable as ReadableAsyncObservable
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as getPolymorphicEntityInstance
import kotlin.lazy as lazyEntityTypes

/**
 * Unlike the read-only aggregations, this extends Entity.
 */
class EntityUserList_Aggregation(uid: String) : Entity(uid, Companion), AddTimeProvider {

    // Every attribute is read with the tag of the given user
    fun index(user: User): TaggedEntityAttribute<Long> = attr(INDEX, user.tag)
    fun entity(user: User): TaggedEntityAttribute<Entity?> = attr(ENTITY, user.tag)
    fun userList(user: User): TaggedEntityAttribute<UserList?> = attr(USER_LIST, user.tag)
    fun addDate(user: User): TaggedEntityAttribute<org.threeten.bp.Instant?> = attr(ADD_DATE, user.tag)

    /**
     * The add time is the same tagged observable that addDate returns for this user.
     */
    override fun getAddTime(user: User): ReadableAsyncObservable<org.threeten.bp.Instant?> = addDate(user)

    companion object : EntityType2<EntityUserList_Aggregation>(EntityUserList_Aggregation::class, "47c44b2d-4c4f-11e8-be93-U3ckmTrk0dyq7ssZ7guKmkFn", ::EntityUserList_Aggregation) {
        /** This companion as the static field the Java entity classes read ({@code EntityUserList_Aggregation.COMPANION}). */
        @JvmField val COMPANION = this

        // Refers to UserList through its COMPANION field rather than the bare companion.
        val USER_LIST = getEntityInstance("UserList", UserList.COMPANION, EntityConfig.fiveDaysMillis, "user_list", indexed = true)
        // Entity types a list entry can point to
        val ENTITY = getPolymorphicEntityInstance("Entity", EntityConfig.fiveDaysMillis, "entity", lazyEntityTypes {
            setOf(Movie, Show, Person, Collection, ProductionCompany, Country, Certification)
        }, indexed = true)
        // Index is a non-null Long, unlike the other three nullable attributes.
        val INDEX = getBaseInstance("Index", LongTypeAdapter, EntityConfig.twoDaysMillis, "index", indexed = true)
        val ADD_DATE = getBaseInstance("AddDate", InstantTypeAdapter, EntityConfig.fiveDaysMillis, "add_date", indexed = true)

    }

}
