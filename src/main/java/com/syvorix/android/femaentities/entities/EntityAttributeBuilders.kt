@file:JvmName("EntityTypeAttributeKt")

package com.syvorix.android.femaentities.entities

import app.db.types.TypeAdapter
import app.entity.AttributeTypeMetadata
import app.entity.DeleteAction
import app.entity.Entity
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import app.entity.ForeignKeyAction
import app.entity.ReferenceAttributeMetadata
import app.entity.SetReferenceAttribute
import app.entity.csv.EntitySetJsonParser
import app.entity.csv.EntitySetParser
import app.entity.csv.EntityValueParser
import app.entity.csv.NullableEntityParser
import app.entity.representation.ReferenceDataRepresentation
import app.entity.representation.TextDBDataRepresentation
import app.db.types.nullable as nullableType

/*
 * The attribute builders that the entity companions call besides getBaseInstance: a reference to
 * one entity (of one type, or of any of several types), and the set of the entities whose
 * attribute references this one (the reverse of a reference, e.g. the Images_Aggregation of a
 * Movie).
 */

/**
 * A reference to one entity of the [target] type, stored as its uid. When the referenced entity is
 * deleted, a nullable reference is set to null, [dropOnDelete] drops the referring entity too, any
 * other reference goes back to its default.
 */
fun <T : Entity> EntityTypeMetadata.entityAttribute(
    name: String, target: EntityType2<T>, refreshInterval: Long, jsonPath: String,
    nullable: Boolean = false, indexed: Boolean = false, weight: Double = 1.0, remoteName: String = jsonPath,
    dropOnDelete: Boolean = false
): AttributeTypeMetadata<T> =
    referenceAttribute(name, EntityValueParser(target, emptySet<EntityTypeMetadata>()), refreshInterval, jsonPath,
        nullable, indexed, weight, remoteName, dropOnDelete)

/**
 * A reference to one entity of the [target] type that may be missing (null).
 */
fun <T : Entity> EntityTypeMetadata.nullableEntityAttribute(
    name: String, target: EntityType2<T>, refreshInterval: Long, jsonPath: String,
    nullable: Boolean = true, indexed: Boolean = false, weight: Double = 1.0, remoteName: String = jsonPath,
    dropOnDelete: Boolean = false
): AttributeTypeMetadata<T> =
    entityAttribute(name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, dropOnDelete)

/**
 * A reference to one entity of any of the given [types] (read when first needed, so that the
 * companions of the other types are not touched while this one is being built). The stored value
 * names the entity type with the uid.
 */
fun EntityTypeMetadata.polymorphicEntityAttribute(
    name: String, refreshInterval: Long, jsonPath: String, types: Lazy<Set<EntityTypeMetadata>>,
    nullable: Boolean = false, indexed: Boolean = false, weight: Double = 1.0, remoteName: String = jsonPath,
    dropOnDelete: Boolean = false
): AttributeTypeMetadata<Entity> =
    referenceAttribute(name, EntityValueParser<Entity>(null, LazySet(types)), refreshInterval, jsonPath,
        nullable, indexed, weight, remoteName, dropOnDelete)

private fun <T : Entity> EntityTypeMetadata.referenceAttribute(
    name: String, parser: EntityValueParser<T>, refreshInterval: Long, jsonPath: String,
    nullable: Boolean, indexed: Boolean, weight: Double, remoteName: String, dropOnDelete: Boolean
): AttributeTypeMetadata<T> {
    val typeManager = (if (nullable) NullableEntityParser(parser) else parser) as TypeAdapter<T>
    val onDelete = when {
        dropOnDelete -> ForeignKeyAction.DROP
        nullable -> ForeignKeyAction.SET_NULL
        else -> ForeignKeyAction.RESET_TO_DEFAULT
    }
    return ReferenceAttributeMetadata<T>(this, name, TextDBDataRepresentation(this), typeManager, nullable, onDelete,
        indexed, refreshInterval, jsonPath, remoteName, weight)
}

/**
 * The set of the entities whose [targetAttribute] references this entity, e.g. a Movie's
 * Images_Aggregation through Images_Aggregation.ENTITY; E is the type that holds targetAttribute
 * (or [targetType], a subtype of it). They are deleted with this entity.
 */
fun <E : Entity> EntityTypeMetadata.aggregationSetAttribute(
    name: String, targetAttribute: AttributeTypeMetadata<*>, refreshInterval: Long, jsonPath: String,
    weight: Double = 1.0, remoteName: String = jsonPath, targetType: EntityTypeMetadata = targetAttribute.entityType
): AttributeTypeMetadata<Set<E>> =
    SetReferenceAttribute<E>(this, name, targetType, ReferenceDataRepresentation<Entity>(targetAttribute as AttributeTypeMetadata<Entity>),
        EntitySetJsonParser(targetType as EntityType2<*>, emptySet<EntityTypeMetadata>()) as TypeAdapter<Set<E>>, false,
        DeleteAction.CASCADE, refreshInterval, jsonPath, remoteName, weight) as AttributeTypeMetadata<Set<E>>

/**
 * The set of the entities of the [target] type whose [targetAttribute] (declared by a parent type
 * of target) references this entity, e.g. a User's ConsumedMovies through ConsumedEntity.USER.
 */
fun <E : Entity> EntityTypeMetadata.linkedAggregationAttribute(
    name: String, target: EntityType2<E>, targetAttribute: AttributeTypeMetadata<*>, refreshInterval: Long,
    jsonPath: String, weight: Double = 1.0, remoteName: String = jsonPath
): AttributeTypeMetadata<Set<E>> =
    aggregationSetAttribute(name, targetAttribute, refreshInterval, jsonPath, weight, remoteName, target)

/**
 * The adapter, also accepting null (app.db.types.nullable), typed as the adapter itself: the entity
 * classes read such an attribute both as T and as T?.
 */
fun <T> TypeAdapter<T>.acceptingNull(): TypeAdapter<T> = nullableType() as TypeAdapter<T>

/**
 * The given type adapter, also accepting null (acceptingNull, called as a function).
 */
fun <T> nullable(typeManager: TypeAdapter<T>): TypeAdapter<T> = typeManager.acceptingNull()

/**
 * A read-only set whose elements are computed on first use.
 */
private class LazySet<E>(private val elements: Lazy<Set<E>>) : AbstractSet<E>() {
    override val size: Int get() = elements.value.size
    override fun iterator(): Iterator<E> = elements.value.iterator()
    override fun contains(element: E): Boolean = elements.value.contains(element)
}

/**
 * The same adapter, also accepting null (acceptingNull, as a property).
 */
val <T> TypeAdapter<T>.nullValue: TypeAdapter<T> get() = acceptingNull()

/**
 * The entity types that a value of the given type may have: the type and its subtypes (read when
 * first needed, once every type is registered).
 */
fun supportedTypesOf(type: EntityTypeMetadata): Set<EntityTypeMetadata> =
    LazySet(lazy { type.allEntityTypeSubTree.toSet() })

/**
 * A read-only set whose elements are computed on first use, e.g. the companions of other entity
 * types, which must not be touched while this type's companion is being built.
 */
fun <E> lazySet(elements: () -> Set<E>): Set<E> = LazySet(lazy(elements))

/**
 * The type adapter of a set of entities of the given type, read from a JSON array of entities.
 */
fun <E : Entity> entitySetType(type: EntityType2<E>): TypeAdapter<Set<E>> =
    EntitySetParser<E>(type, supportedTypesOf(type), null) as TypeAdapter<Set<E>>

/**
 * The EntityType entity that describes this entity type (same uid), whose allEntities lists the
 * entities of the type.
 */
fun EntityTypeMetadata.repository(): EntityType = EntityType.getInstance(entityTypeUid)

/*
 * The forms Java callers use. A Kotlin call that leaves parameters at their default compiles to
 * these, with [defaults] marking them: bit 4 nullable, 5 indexed, 6 weight, 7 remoteName, 8
 * dropOnDelete (bits 0 to 3 are the parameters before them, which have no default).
 */

fun <T : Entity> EntityTypeMetadata.entityAttribute(
    name: String, target: EntityType2<T>, refreshInterval: Long, jsonPath: String,
    nullable: Boolean, indexed: Boolean, weight: Double, remoteName: String?, dropOnDelete: Boolean, defaults: Int
): AttributeTypeMetadata<T> =
    entityAttribute(name, target, refreshInterval, jsonPath, nullable.orDefault(defaults, 4, false),
        indexed.orDefault(defaults, 5, false), weight.orDefault(defaults, 6, 1.0),
        remoteName.orDefault(defaults, 7, jsonPath) ?: jsonPath, dropOnDelete.orDefault(defaults, 8, false))

fun <T : Entity> EntityTypeMetadata.entityAttribute(
    name: String, target: EntityType2<T>, refreshInterval: Long, jsonPath: String,
    nullable: Boolean, indexed: Boolean, weight: Double, remoteName: String?, defaults: Int
): AttributeTypeMetadata<T> =
    entityAttribute(name, target, refreshInterval, jsonPath, nullable, indexed, weight, remoteName, false, defaults or 256)

fun EntityTypeMetadata.polymorphicEntityAttribute(
    name: String, refreshInterval: Long, jsonPath: String, types: Lazy<Set<EntityTypeMetadata>>,
    nullable: Boolean, indexed: Boolean, weight: Double, remoteName: String?, dropOnDelete: Boolean, defaults: Int
): AttributeTypeMetadata<Entity> =
    polymorphicEntityAttribute(name, refreshInterval, jsonPath, types, nullable.orDefault(defaults, 4, false),
        indexed.orDefault(defaults, 5, false), weight.orDefault(defaults, 6, 1.0),
        remoteName.orDefault(defaults, 7, jsonPath) ?: jsonPath, dropOnDelete.orDefault(defaults, 8, false))

fun <E : Entity> EntityTypeMetadata.aggregationSetAttribute(
    name: String, targetAttribute: AttributeTypeMetadata<*>, refreshInterval: Long, jsonPath: String,
    weight: Double, remoteName: String?, defaults: Int
): AttributeTypeMetadata<Set<E>> =
    aggregationSetAttribute(name, targetAttribute, refreshInterval, jsonPath, weight.orDefault(defaults, 4, 1.0),
        remoteName.orDefault(defaults, 5, jsonPath) ?: jsonPath)

private fun <V> V.orDefault(defaults: Int, bit: Int, default: V): V = if (defaults and (1 shl bit) != 0) default else this
