/*
 * Streams one entity's JSON object into an EntityBuilder. Special keys give its uid, type name and
 * unauthorized attributes. Keys whose path maps to an attribute of the builder's entity type are
 * converted by that attribute's type adapter, nested objects without such an attribute are
 * descended into with the path extended, and anything else is skipped. parseEntity then merges the
 * result into the builder registered for the same uid in the shared EntityMapParser, so repeated
 * occurrences of one entity accumulate into a single builder.
 */
package entity.map.parse;

import app.db.types.TypeAdapter;
import app.db.types.TypeConversionException;
import app.entity.AttributeTypeMetadata;
import app.entity.AttributeValue;
import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityTypeMetadata;
import app.json.JsonException;
import app.json.JsonParser;
import app.set.LockableSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EntityParser<E extends Entity> {

    /**
     * Compared as a whole path, it matches only the key fema_uid nested directly under a top-level
     * ids object, whose value is read as the uid.
     */
    public static final List<String> ignoredKeys = CollectionsKt.listOf(new String[]{"ids", "fema_uid"});
    /**
     * Attribute whose value is parsed but not stored on the entity; compared by identity, and null
     * stores every matched attribute.
     */
    public final AttributeTypeMetadata<?> rootAttribute;
    public final EntityMapParser entityMapParser;

    public EntityParser(EntityMapParser entityMapParser, AttributeTypeMetadata<?> rootAttribute) {
        this.entityMapParser = entityMapParser;
        this.rootAttribute = rootAttribute;
    }

    /**
     * The form the collection parsers call, with a default mask: bit 2 leaves rootAttribute at its
     * default, null (every matched attribute is stored).
     */
    public EntityParser(EntityMapParser entityMapParser, AttributeTypeMetadata<?> rootAttribute, int defaults) {
        this(entityMapParser, (defaults & 2) != 0 ? null : rootAttribute);
    }

    public final EntityBuilder<E> parseEntity(JsonParser reader) {
        EntityBuilder<E> entity = new EntityBuilder<>();

        parseFields(entity, reader, new ArrayList<>());

        // The uid is null if no uid key appeared, and the registry then uses null as its key.
        String uid = entity.getUid();
        EntityBuilder alreadyParsedEntity;

        // The lookup and the insert of a placeholder happen under one lock, so threads sharing the
        // EntityMapParser cannot register two builders for the same uid.
        synchronized (entityMapParser) {
            alreadyParsedEntity = entityMapParser.entitiesByUid.get(uid);

            if (alreadyParsedEntity == null) {
                alreadyParsedEntity = new EntityBuilder<>();
                alreadyParsedEntity.setUid(uid);
                entityMapParser.entitiesByUid.put(uid, alreadyParsedEntity);
            }
        }

        if(entity != alreadyParsedEntity) {
            // copy everything parsed into the builder already registered for this uid
            if (entity == alreadyParsedEntity) {
                throw new IllegalArgumentException();
            }

            String entityUid = entity.uid;

            if (entityUid != null) {
                alreadyParsedEntity.setUid(entityUid);
            }

            EntityTypeMetadata entityType = entity.entityType;

            if (entityType != null) {
                String entityTypeName = alreadyParsedEntity.entityTypeName;

                // A type that conflicts with the registered name is rejected: registered Person
                // and parsed Company throw IllegalArgumentException, while a registered null name
                // accepts any type.
                if (entityTypeName != null && !entityTypeName.equals(entityType.getName())) {
                    throw new IllegalArgumentException();
                }

                alreadyParsedEntity.entityTypeName = entityType.getName();
                alreadyParsedEntity.entityType = entityType;
            } else {
                // Without resolved type metadata only the name is carried over, and only when
                // present.
                String entityTypeName = entity.entityTypeName;

                if (entityTypeName != null) {
                    alreadyParsedEntity.setEntityTypeName(entityTypeName);
                }
            }

            LockableSet attributes = entity.attributeInfos;

            if (attributes != null) {
                int size = attributes.size();

                for (int i = 0; i < size; i++) {
                    alreadyParsedEntity.addAttributeInfo((AttributeValue) attributes.getAt(i));
                }
            }
        }

        // Callers get the registered builder, not the one just filled, so later changes such as
        // EntityMapParser's setUid act on the shared builder.
        return alreadyParsedEntity;
    }

    /**
     * jsonPath holds the keys from the entity root down to the current key and is shared with
     * nested calls. Each key is added before its value is handled and removed afterwards, so a
     * nested call returns with the path as it found it.
     */
    public final void parseFields(EntityBuilder<E> entity, JsonParser reader, List<String> jsonPath) {
        byte start = reader.input.readNonWhitespaceByte();

        if (start != '{') {
            throw new JsonException("Expected \"{\", found \"" + (char) start + '"', null, 2);
        }

        while (reader.input.readNonWhitespaceByte() != '}') {
            reader.input.unread();

            String key = reader.readString();

            byte colon = reader.input.readNonWhitespaceByte();

            if (colon != ':') {
                throw new JsonException("Expected \":\", found \"" + (char) colon + '"', null, 2);
            }

            jsonPath.add(key);

            // _referenceUID and fema_uid count only at the top level, since singleOrNull gives
            // null for longer paths; a later uid key overwrites an earlier one.
            if (jsonPath.equals(ignoredKeys) || "_referenceUID".equals(CollectionsKt.singleOrNull(jsonPath)) || "fema_uid".equals(CollectionsKt.singleOrNull(jsonPath))) {
                entity.setUid(reader.readString());
            } else if ("_entity_type".equals(CollectionsKt.singleOrNull(jsonPath))) {
                entity.setEntityTypeName(reader.readString());
            } else if ("_unauthorized_attributes".equals(CollectionsKt.singleOrNull(jsonPath))) {
                EntityTypeMetadata entityType = entity.entityType;

                byte arrayStart = reader.input.readNonWhitespaceByte();

                if (arrayStart != '[') {
                    throw new JsonException("Expected \"[\", found \"" + (char) arrayStart + '"', null, 2);
                }

                while (reader.input.readNonWhitespaceByte() != ']') {
                    reader.input.unread();

                    String remoteName = reader.readString();
                    AttributeTypeMetadata attribute = entityType != null ? entityType.getAttributeByRemoteName(remoteName) : null;

                    if (attribute != null) {
                        entity.addAttributeInfo(new AttributeValue<>(attribute, entityMapParser.startDownloadDate.toEpochMilli()));
                    }

                    byte separator = reader.input.readNonWhitespaceByte();

                    // Unlike object members, array elements accept only ',' as separator.
                    if (separator != ']' && separator != ',') {
                        throw new JsonException("Expected \"]\" or \",\", found \"" + (char) separator + '"', null, 2);
                    }

                    if (separator == ']') {
                        reader.input.unread();
                    }
                }
            } else {
                EntityTypeMetadata entityType = entity.entityType;
                // The full path is looked up, so a key city nested inside address is matched as
                // [address, city].
                AttributeTypeMetadata attribute = entityType != null ? entityType.getAttributeForPath(jsonPath) : null;
                boolean attributeParsed = false;

                if (attribute != null) {
                    Object value;

                    try {
                        TypeAdapter adapter = attribute.typeManager;

                        // Adapters that are ValueParsers also get the builder, attribute and
                        // EntityMapParser; plain adapters only read from the parser.
                        if (adapter instanceof ValueParser) {
                            value = ((ValueParser) adapter).parseValue(reader, entity, attribute, entityMapParser);
                        } else {
                            value = adapter.fromJson(reader);
                        }
                    } catch (TypeConversionException e) {
                        // Conversion failures are wrapped with the attribute's name for context.
                        throw new EntityParseException("Error parsing the value for the attribute " + attribute.name, e);
                    } catch (IOException | InterruptedException e) {
                        // I/O and interruption errors propagate unchanged although this method
                        // declares no checked exceptions.
                        throw sneakyThrow(e);
                    }

                    if (attribute != rootAttribute) {
                        // Each stored value carries the download start time in epoch milliseconds.
                        AttributeValue<Object> attributeValue = new AttributeValue<>(attribute, value, entityMapParser.startDownloadDate.toEpochMilli());

                        entity.addAttributeInfo(attributeValue);
                    }

                    attributeParsed = true;
                }

                if (!attributeParsed) {
                    // Only an object can extend the path; scalars and arrays without an attribute
                    // are skipped whole.
                    if (reader.input.peekNonWhitespace() == '{') {
                        //  the value of the current JSON key is an object, so its keys extend the current path
                        parseFields(entity, reader, jsonPath);
                    } else {
                        reader.skipValue();
                    }
                }
            }

            // Pop this key so the next sibling starts from the parent path.
            jsonPath.remove(jsonPath.size() - 1);

            byte separator = reader.input.readNonWhitespaceByte();

            if (separator != '}' && separator != ';' && separator != ',') {
                throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) separator + '"', null, 2);
            }

            if (separator == '}') {
                reader.input.unread();
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked through erasure, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }

}
