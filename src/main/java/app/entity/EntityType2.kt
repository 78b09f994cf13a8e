/*
 * Base for entity types declared from a Kotlin class, using the class's simple name as the type
 * name. It hands out pooled entity instances by uid, builds attribute metadata from a type
 * adapter, and discovers its attributes by reflection over its own methods.
 */
package app.entity

import app.db.types.TypeAdapter
import app.entity.representation.TypedDBDataRepresentation
import java.util.HashSet
import kotlin.reflect.KClass

abstract class EntityType2<E: Entity> : EntityTypeMetadata {
    constructor(
        parentType: EntityTypeMetadata,
        entityClass: KClass<E>,
        entityTypeUid: String,
        providerFactory: (String) -> E
    ) : super (parentType, entityClass.java.simpleName, entityTypeUid, entityClass.java, providerFactory)

    constructor(
        entityClass: KClass<E>,
        entityTypeUid: String,
        providerFactory: (String) -> E
    ) : super (entityClass.java.simpleName, entityTypeUid, entityClass.java, providerFactory)

    /**
     * Looks up the entity in the current pool by a single-uid key, creating it there if it is
     * absent.
     */
    fun getInstance(uid: String): E {
        val pool = EntityPool.getCurrent()

        return pool.getOrCreateEntity(Entity.EntityKey(listOf(uid), this as EntityTypeMetadata, name))
    }

    fun <E> getBaseInstance(
        name: String, typeManager: TypeAdapter<E>, refreshInterval: Long, jsonPath: String,
        nullable: Boolean = false, indexed: Boolean = false, weight: Double = 1.0, remoteName: String = jsonPath
    ): AttributeTypeMetadata<E> {
        // The adapter must supply an SQL type; a null sqlType throws NullPointerException here.
        val type =
            TypedDBDataRepresentation(typeManager.sqlType!!)

        return TypedAttribute(
            this, name, type, typeManager, nullable, indexed, refreshInterval, jsonPath, remoteName, weight
        )
    }

    // Every declared method returning an attribute type is invoked to collect the attributes
    override fun createSupportedAttributes(): Set<AttributeTypeMetadata<*>> {
        // Matches only methods declared on the runtime class itself whose return type is exactly
        // AttributeTypeMetadata, and invokes each of them with no arguments.
        val attrs = this::class.java.declaredMethods.filter { it.returnType == AttributeTypeMetadata::class.java }
        return attrs.mapTo(HashSet()) { it.invoke(this) as AttributeTypeMetadata<*> }
    }
}
