/*
 * Parses a JSON array of entity objects into a HashSet of EntityBuilders stored with JSON
 * encoding. An EntityValueParser over the given types serves as the element type manager. Unlike
 * the CSV parsers, parseValue returns the builders themselves rather than a deferred key accessor.
 */
package app.entity.csv;

import app.json.JsonException;
import app.json.JsonParser;
import app.db.types.CollectionType;
import entity.map.parse.EntityMapParser;
import entity.map.parse.EntityParser;
import entity.map.parse.ValueParser;
import app.entity.AttributeTypeMetadata;
import app.entity.EntityBuilder;
import app.entity.EntityType2;
import app.entity.SetReferenceAttribute;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Parses a set of entities (of any of the types given in the constructor) from a json array
 * like: [...].
 */
public final class EntitySetJsonParser extends CollectionType implements ValueParser {

    @Override
    public Collection createCollection() {
        return new HashSet();
    }

    public EntitySetJsonParser(EntityType2 entityType, Set possibleEntityTypes) {
        // The type manager is built in a static helper so its null check can run within the super
        // call.
        super(Set.class, createTypeManager(entityType, possibleEntityTypes), EncodeMode.JSON);
    }

    @Override
    public Object parseValue(JsonParser reader, EntityBuilder builder, AttributeTypeMetadata metadata, EntityMapParser entityMapParser) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(entityMapParser, "entityMapParser");
        HashSet entities = new HashSet<>();
        byte first = reader.reader.next();
        if (first != '[')
            throw new JsonException("Expected \"[\", found \"" + (char) first + "\"", null, 2);
        // Reads one element per pass. The peeked byte is pushed back for the entity parser, and a
        // closing ] after an element is pushed back so this test consumes it.
        while (reader.reader.next() != ']') {
            reader.reader.back();
            AttributeTypeMetadata elementMetadata;
            // Element metadata comes from the set reference attribute's target only when a builder
            // is given. With a null builder or any other metadata, the elements are parsed without
            // metadata.
            if (builder != null && (metadata instanceof SetReferenceAttribute)) {
                SetReferenceAttribute attr = (SetReferenceAttribute) metadata;
                elementMetadata = attr.dbRepresentation.targetAttributeTypeMetadata;
            } else {
                elementMetadata = null;
            }
            // Builders that the HashSet sees as equal collapse into one entry.
            entities.add(new EntityParser<>(entityMapParser, elementMetadata).parseEntity(reader));
            byte b = reader.reader.next();
            if (b == ']' || b == ',') {
                if (b == ']')
                    reader.reader.back();
            } else
                throw new JsonException("Expected \"]\" or \",\", found \"" + (char) b + "\"", null, 2);
        }
        return entities;
    }

    private static EntityValueParser createTypeManager(EntityType2 entityType, Set possibleEntityTypes) {
        Intrinsics.checkNotNullParameter(possibleEntityTypes, "possibleEntityTypes");
        EntityValueParser typeManager = new EntityValueParser<>(entityType, possibleEntityTypes);
        Intrinsics.checkParameterIsNotNull(typeManager, "typeManager");
        return typeManager;
    }
}
