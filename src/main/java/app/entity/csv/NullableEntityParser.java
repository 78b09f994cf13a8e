/*
 * Parses an optional entity reference: a JSON null yields null, and anything else is parsed as one
 * entity object into an EntityBuilder. The wrapped EntityValueParser is handed to NullableType as
 * the inner type.
 */
package app.entity.csv;

import app.json.JsonParser;
import app.db.types.NullableType;
import entity.map.parse.EntityMapParser;
import entity.map.parse.EntityParser;
import entity.map.parse.ValueParser;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class NullableEntityParser<T extends Entity> extends NullableType<T> implements ValueParser {

    public NullableEntityParser(EntityValueParser<T> wrapped) {
        // The null check runs in the super argument because Java requires the super call to come
        // first.
        super(checkWrapped(wrapped));
    }

    @Override
    public Object parseValue(JsonParser reader, EntityBuilder oldEntity, AttributeTypeMetadata typemanager, EntityMapParser entityMapParser) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(entityMapParser, "entityMapParser");
        EntityBuilder returnValue;
        // The null test peeks at one byte without consuming it, so readNull is then needed to move
        // past the literal.
        if (reader.reader.peek() == 'n') {
            returnValue = null;
            reader.readNull();
        } else
            returnValue = new EntityParser<>(entityMapParser, null, 2).parseEntity(reader);
        return returnValue;
    }

    private static <T extends Entity> EntityValueParser<T> checkWrapped(EntityValueParser<T> wrapped) {
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        return wrapped;
    }
}
