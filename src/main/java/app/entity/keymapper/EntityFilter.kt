/*
 * Converts entities to and from a string UID so they can be stored as SQL TEXT or as JSON strings.
 * fromUid and toUid are the two halves of one format. When the filter's type has no child types
 * the UID is bare; otherwise it is "uid|typeName", so the concrete type survives the round trip.
 * Subclasses supply the mapping between entities and EntityKey through createEntity and
 * toEntityMetadata, and every database and JSON method passes through these two.
 */
package app.entity.keymapper

import app.db.schema.SqlType
import app.db.types.TypeAdapter
import app.entity.Entity.EntityKey
import app.entity.EntityPool
import app.entity.EntityTypeMetadata
import app.json.JsonParser
import app.json.JsonToken

internal abstract class EntityFilter<T : Any>(
    cls: Class<T>,
    val entityType: EntityTypeMetadata?,
    val possibleEntityTypes: Set<EntityTypeMetadata?>,
) : TypeAdapter<T>(cls, SqlType.TEXT, JsonToken.STRING) {

    fun fromUid(uid: String): T {
        val entityKey: EntityKey

        if (!hasChildEntityTypes()) {
            // This branch is only reached with a non-null entityType, because a null entityType
            // makes hasChildEntityTypes return true.
            val type = entityType ?: throw NullPointerException()
            entityKey = EntityKey(listOf(uid), type, type.name)

        } else {
            // For "42|Movie" the split gives UID "42" and type name "Movie". The name is resolved
            // against the current EntityPool's database, and the raw name is kept in the key next
            // to the lookup result.
            val splitIdx = uid.indexOf('|')

            if (splitIdx < 0) error("Invalid UID with EntityType '$uid'")

            val singleUid = uid.substring(0, splitIdx)
            val type = uid.substring(splitIdx + 1)

            val entityType = EntityPool.getCurrent().database.entitiesInfo.entityTypesByName[type]

            entityKey = EntityKey(listOf(singleUid), entityType, type)
        }

        return createEntity(entityKey)
    }

    /**
     * Reverse of fromUid. It uses the same child-type test, so both ends agree on which format is
     * in use.
     */
    fun toUid(entity: T): String {
        val entityKey = toEntityMetadata(entity)

        return if (!hasChildEntityTypes()) {
            entityKey.latestUid()
        } else {
            entityKey.latestUid() + "|" + entityKey.typeName
        }
    }

    abstract fun toEntityMetadata(entity: T): EntityKey
    abstract fun createEntity(entityKey: EntityKey): T

    /**
     * A null entityType counts as having children, so filters without a fixed type always use the
     * typed "uid|typeName" form.
     */
    fun hasChildEntityTypes() = entityType?.children?.isNotEmpty() ?: true

    /**
     * With a fixed entityType, a type matches when isExtendedBy accepts it; otherwise each entry
     * of possibleEntityTypes is checked.
     */
    fun matchesEntityType(type: EntityTypeMetadata?): Boolean {
        return if (entityType != null) {
            entityType.isExtendedBy(type)
        } else {
            // a null entry accepts any type
            possibleEntityTypes.any { it == null || it.isExtendedBy(type) }
        }
    }

    override fun fromDatabase(value: Any?): T {
        return when (value) {
            is String -> fromUid(value)
            else -> throw IllegalArgumentException(
                "Expecting String for ${
                    entityType?.name ?: "Entity"
                }, ${value?.javaClass} given"
            )
        }
    }

    override fun fromJson(reader: JsonParser): T {
        return fromJsonValue(reader.readString())
    }

    override fun fromJsonValue(value: Any?): T {
        require(value is String) { "o must be an instance of JsonObject!" }
        return fromUid(value)
    }

    override fun toDatabase(value: T): Any {
        return toUid(value)
    }

    /**
     * Only a null or STRING token is accepted, matching the STRING token passed to the base
     * adapter.
     */
    override fun toJsonValue(value: T, type: JsonToken?): Any {
        return if (type == null || type == JsonToken.STRING) {
            toUid(value)
        } else {
            throw UnsupportedOperationException("Unsupported operation!")
        }
    }
}
