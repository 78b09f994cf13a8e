/*
 * Parses one entity reference value: a JSON null gives null, and otherwise a single entity object
 * is parsed into an EntityBuilder through EntityParser. The same object is also the key mapper for
 * the given types. EntitySetJsonParser uses it as its element type manager, and
 * NullableEntityParser wraps it.
 */
package app.entity.csv;

import app.json.JsonParser;
import entity.map.parse.EntityMapParser;
import entity.map.parse.EntityParseException;
import entity.map.parse.EntityParser;
import entity.map.parse.ValueParser;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.keymapper.EntityKeyMapper;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Set;

public final class EntityValueParser<T extends Entity> extends EntityKeyMapper<T> implements ValueParser {

    public EntityValueParser(EntityType2<T> mainEntityType, Set<? extends EntityTypeMetadata> possibleEntityTypes) {
        // The null check runs inside the super argument because Java requires the super call to
        // come first.
        super(mainEntityType, checkParam(possibleEntityTypes, "possibleEntityTypes"));
    }

    @Override
    public Object parseValue(JsonParser reader, EntityBuilder oldEntity, AttributeTypeMetadata typemanager, EntityMapParser entityMapParser) {
        // A reference the server answers as null (an unset option of a fixed entity) is null.
        if (reader.reader.peekNonWhitespace() == 'n') return reader.readNull();
        // parseValue declares no checked exceptions, so an IOException, InterruptedException or
        // EntityParseException from parseMap is passed through sneakyThrow unchanged instead of
        // being wrapped.
        try {
            return parseMap(reader, entityMapParser);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EntityBuilder<T> parseMap(JsonParser reader, EntityMapParser entityMapParser) throws EntityParseException, IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(entityMapParser, "entityMapParser");
        return new EntityParser<T>(entityMapParser, null, 2).parseEntity(reader);
    }

    private static <T> T checkParam(T param, String name) {
        Intrinsics.checkNotNullParameter(param, name);
        return param;
    }

    // Rethrows the exceptions of parseMap, checked ones included, without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Generic erasure makes this cast unchecked, so the original throwable leaves as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
