/*
 * Describes a read-only entity type whose one attribute holds a JSON-parsed list of entities,
 * which callers read as a list of the element type they choose.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.entity.csv.EntityListJsonParser
import app.entity.Entity
import app.entity.Attribute as EntityAttribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class EntityType(uid: String) : ReadOnlyEntity(uid, Companion) {

    /**
     * Only the element type is cast, and erasure leaves it unchecked, so a wrong E shows up later
     * as a ClassCastException when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : Entity> allEntities(): EntityAttribute<List<E>> = attr(ALL_ENTITIES) as EntityAttribute<List<E>>

    companion object : EntityType2<EntityType>(EntityType::class, "58cfc30a-3855-11e6-9853-jJCum1akpivJfDvqGc9j4yUO", ::EntityType) {

        val ALL_ENTITIES = getBaseInstance("AllEntities", EntityListJsonParser<Entity>(null, setOf(null), null), EntityConfig.twoDaysMillis, "all_entities")

    }

}
