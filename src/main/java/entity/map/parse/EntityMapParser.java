/*
 * Collects entity builders from a JSON object whose keys name entities and whose values are entity
 * objects, parsing each value with a new EntityParser. It also holds the download start time that
 * stamps each parsed attribute value and the entitiesByUid registry that EntityParser uses to
 * merge repeated uids into one builder.
 */
package entity.map.parse;

import app.entity.EntityBuilder;
import app.json.JsonException;
import app.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class EntityMapParser {

    public final org.threeten.bp.Instant startDownloadDate;
    /**
     * Keyed by the uid found inside an entity's fields; EntityParser reads and writes it under a
     * lock on this object.
     */
    public final Map<String, EntityBuilder<?>> entitiesByUid;
    public final Map<String, EntityBuilder<?>> entities;
    public final Map<String, EntityBuilder<?>> entitiesByTag;

    public EntityMapParser(String tag, org.threeten.bp.Instant startDownloadDate) {
        this.startDownloadDate = startDownloadDate;
        this.entitiesByUid = new HashMap<>();
        this.entitiesByTag = new HashMap<>();
        // entities is the same map object as entitiesByTag, not a copy.
        this.entities = entitiesByTag;
    }

    public final void parseEntities(JsonParser reader) {
        byte start = reader.input.readNonWhitespaceByte();

        if (start != '{') {
            throw new JsonException("Expected \"{\", found \"" + (char) start + '"', null, 2);
        }

        while (reader.input.readNonWhitespaceByte() != '}') {
            reader.input.unread();

            String entityUid = reader.readString();

            byte colon = reader.input.readNonWhitespaceByte();

            if (colon != ':') {
                throw new JsonException("Expected \":\", found \"" + (char) colon + '"', null, 2);
            }

            EntityParser<?> entityParser = new EntityParser<>(this, null);

            EntityBuilder entity = entityParser.parseEntity(reader);

            // The map key overrides any uid taken from the entity's fields; a key seen twice
            // replaces the earlier builder in entitiesByTag.
            entity.setUid(entityUid);

            entitiesByTag.put(entityUid, entity);

            byte separator = reader.input.readNonWhitespaceByte();

            if (separator != '}' && separator != ';' && separator != ',') {
                throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) separator + '"', null, 2);
            }

            if (separator == '}') {
                reader.input.unread();
            }
        }
    }

}
