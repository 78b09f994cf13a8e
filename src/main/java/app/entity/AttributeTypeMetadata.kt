/*
 * Describes one attribute of an entity type: its validated name, storage representation, type
 * adapter, json path and refresh settings, plus SQL pieces built lazily from this metadata. The
 * constructor checks the name and path first. The json path is then split into segments, and the
 * index stays unset until it is assigned from outside. Dependent attributes are collected in an
 * internal set and exposed read-only, and identity is the pair of name and entity type.
 */
package app.entity

import app.db.schema.DbColumn
import app.db.types.TypeAdapter
import app.entity.representation.DBDataRepresentation
import unnamed.LastUpdateColumnSupplier
import java.util.Collections
import java.util.HashSet

abstract class AttributeTypeMetadata<E>(
    @JvmField val entityType: EntityTypeMetadata, @JvmField val name: String, @JvmField val dbRepresentation: DBDataRepresentation,
    @JvmField val typeManager: TypeAdapter<E>,
    @JvmField val nullable: Boolean, @JvmField val indexed: Boolean, @JvmField val refreshInterval: Long,
    jsonPath: String, @JvmField val remoteName: String, @JvmField val weight: Double
) {
    /**
     * The form the Java subclasses call, with a trailing marker argument that is not used.
     */
    constructor(
        entityType: EntityTypeMetadata, name: String, dbRepresentation: DBDataRepresentation, typeManager: TypeAdapter<E>,
        nullable: Boolean, indexed: Boolean, refreshInterval: Long, jsonPath: String, remoteName: String, weight: Double,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(entityType, name, dbRepresentation, typeManager, nullable, indexed, refreshInterval, jsonPath, remoteName, weight)

    /**
     * The reserved words are compared case-insensitively, so 'Uid' or 'TAG' is rejected like
     * 'uid'. Any failed check throws IllegalArgumentException before the properties declared below
     * are initialized.
     */
    init {
        require(!name.isEmpty()) { "name empty" }
        require(!name.contains("`")) { "The name cannot contain '`'!" }
        require(!name.contains("-")) { "The name cannot contain '-'!" }
        require(!name.equals("uid", ignoreCase = true)) { "The name cannot be 'uid'!" }
        require(!name.equals("tag", ignoreCase = true)) { "The name cannot be 'tag'!" }
        require(!name.startsWith("__")) { "The name cannot start with '__'!" }
        require(!jsonPath.isEmpty()) { "jsonPath is empty" }
        require(refreshInterval >= 0) { "Refresh interval shouldn't be < 0" }
    }

    // Path segments of the json path, without trailing empty segments
    @JvmField val jsonPath = jsonPath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    /**
     * -1 marks an unassigned index, and getAttributeIndex refuses to return it.
     */
    @JvmField var attributeIndex = -1

    /** Contextual attributes hold one value per tag: the indexed ones. */
    @JvmField val contextual: Boolean = indexed

    /**
     * Throws IllegalStateException while attributeIndex is still negative, so callers must run
     * only after the index has been assigned.
     */
    fun getAttributeIndex(): Int {
        return attributeIndex.takeIf { it >= 0 } ?: throw IllegalStateException("Attribute index not initialized yet")
    }

    private var initialized = true

    /**
     * False for the attributes that are not loaded with their entity but fetched when asked for.
     */
    var loadedByDefault: Boolean = true
    @JvmField val internalDependentAttributes = HashSet<AttributeTypeMetadata<*>>()

    /**
     * A read-only view, not a copy: anything added to internalDependentAttributes shows up here at
     * once.
     */
    val dependentAttributes: Set<AttributeTypeMetadata<*>> = Collections.unmodifiableSet(internalDependentAttributes)

    /**
     * Built on first access and cached after that; the supplier receives 0 and this attribute,
     * while dependentAttribute below passes 1.
     */
    val baseAttribute: DbColumn by lazy {
        LastUpdateColumnSupplier(0, this).invoke()
    }

    open val dbType: DBDataRepresentation get() = dbRepresentation

    val dependentAttribute: DbColumn by lazy {
        LastUpdateColumnSupplier(1, this).invoke()
    }

    override fun equals(other: Any?): Boolean {
        return if (other === this) true else {
            other is AttributeTypeMetadata<*> && name == other.name && entityType == other.entityType
        }
    }

    /**
     * Hashing by name alone stays consistent with equals, since equal attributes always share a
     * name; same-named attributes of different entity types only share a hash bucket.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    /**
     * Computed once, on first use, from this attribute's metadata and reused afterwards.
     */
    val updateQuery: String by lazy {
        UpsertSqlBuilder(this).invoke()
    }
}
