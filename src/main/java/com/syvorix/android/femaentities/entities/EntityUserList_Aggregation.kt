package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.AddTimeProvider
import com.syvorix.android.db.types.InstantTypeAdapter
import app.db.types.LongTypeAdapter
import com.syvorix.android.entity.Entity
import app.entity.EntityType2
import com.syvorix.android.entity.TaggedEntityAttribute
import com.syvorix.data.async.ReadableAsyncObservable
import common.entity.attribute.builders.getEntityInstance
import common.entity.attribute.builders.getPolymorphicEntityInstance
import common.entity.attribute.builders.lazyEntityTypes

class EntityUserList_Aggregation(uid: String) : Entity(uid, Companion), AddTimeProvider {

    // Every attribute is read with the tag of the given user
    fun index(user: User): TaggedEntityAttribute<Long> = attr(INDEX, user.tag)
    fun entity(user: User): TaggedEntityAttribute<Entity?> = attr(ENTITY, user.tag)
    fun userList(user: User): TaggedEntityAttribute<UserList?> = attr(USER_LIST, user.tag)
    fun addDate(user: User): TaggedEntityAttribute<org.threeten.bp.Instant?> = attr(ADD_DATE, user.tag)

    override fun getAddTime(user: User): ReadableAsyncObservable<org.threeten.bp.Instant?> = addDate(user)

    companion object : EntityType2<EntityUserList_Aggregation>(EntityUserList_Aggregation::class, "47c44b2d-4c4f-11e8-be93-U3ckmTrk0dyq7ssZ7guKmkFn", ::EntityUserList_Aggregation) {

        val USER_LIST = getEntityInstance("UserList", UserList, EntityConfig.DEFAULT, "user_list", tagged = true)
        // Entity types a list entry can point to
        val ENTITY = getPolymorphicEntityInstance("Entity", EntityConfig.DEFAULT, "entity", lazyEntityTypes {
            setOf(Movie, Show, Person, Collection, ProductionCompany, Country, Certification)
        }, tagged = true)
        val INDEX = getBaseInstance("Index", LongTypeAdapter, EntityConfig.SHORT, "index", tagged = true)
        val ADD_DATE = getBaseInstance("AddDate", InstantTypeAdapter, EntityConfig.DEFAULT, "add_date", tagged = true)

    }

}
