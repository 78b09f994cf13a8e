/*
 * Parses a bracketed, comma-separated run of entities from a JsonParser's byte input into entity
 * builders. It serves as the value parser of a CSV-encoded collection type whose key mapper is
 * built from the given entity types, and subclasses supply the empty collection.
 */
package app.entity.csv

import app.db.types.CollectionType
import entity.map.parse.EntityMapParser
import entity.map.parse.EntityParser
import entity.map.parse.ValueParser
import app.entity.AttributeTypeMetadata
import app.entity.Entity
import app.entity.EntityBuilder
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import app.entity.keymapper.EntityKeyMapper
import app.json.JsonException
import app.json.JsonParser
import app.json.JsonReader

public abstract class EntityListCsvParser<E : Entity, C : Collection<E>, C2 : Collection<EntityBuilder<E>>>(
    collectionClass: Class<C>,
    entityType: EntityType2<E>?,
    possibleEntityTypes: Set<EntityTypeMetadata>
) : CollectionType<E, C>(collectionClass, EntityKeyMapper(entityType, possibleEntityTypes), CollectionType.EncodeMode.CSV), ValueParser<Any?> {

    override fun parseValue(reader: JsonParser, currentEntity: EntityBuilder<*>?, currentAttributeType: AttributeTypeMetadata<*>?, entityMapParser: EntityMapParser): Any? {
        val result = newCollection() as MutableCollection<EntityBuilder<E>>
        val first = reader.input.read()
        if (first != '['.toByte()) throw JsonException("Expected \"[\", found \"${first.toChar()}\"")

        // Tracing "[a,b]": after "[" the loop sees "a", pushes it back and parses a, then reads
        // ",". It sees "b", parses b, reads "]" and pushes it back, and the next check consumes
        // "]". An input of "[]" yields an empty collection.
        while (reader.input.read() != ']'.toByte()) {
            // Pushes back the byte just checked so the parser sees the entity from its first byte.
            reader.input.unread()
            val entity = EntityParser<E>(entityMapParser, null).parseEntity(reader)
            result.add(entity)

            val read = reader.input.read()
            if (read != ']'.toByte() && read != ','.toByte()) throw JsonException("Expected \"]\" or \",\", found \"${read.toChar()}\"")
            // the closing bracket is left for the loop condition to consume
            if (read == ']'.toByte()) reader.input.unread()
        }
        return result
    }

    /**
     * Called once per parseValue call and filled in place, so a shared instance would mix results
     * across calls.
     */
    protected abstract fun newCollection(): C2

}

/**
 * Lets the parser read raw bytes straight from the parser's underlying JsonReader.
 */
private val JsonParser.input: JsonReader get() = reader

private fun JsonReader.read(): Byte = next()
