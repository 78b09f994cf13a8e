/*
 * Runs entity parsing as a one-argument callback on a JsonParser, using the EntityMapParser and
 * JsonParser captured at construction. Variant 0 parses once. Variant 1 walks a JSON array on the
 * argument's reader, calling the entity parser once per element and checking the separators
 * between elements.
 */
package unnamed;

import app.json.JsonException;
import app.json.JsonParser;
import entity.map.parse.EntityMapParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonArrayReader extends Lambda<Unit> implements Function1<JsonParser, Unit> {
    public final int variant;
    /**
     * Held as Object and cast to EntityMapParser on each call, so a different type fails with
     * ClassCastException.
     */
    public final Object entityParser;
    public final Object jsonParser;

    public JsonArrayReader(int variant, Object entityParser, Object jsonParser) {
        super(1);
        this.variant = variant;
        this.entityParser = entityParser;
        this.jsonParser = jsonParser;
    }

    @Override
    public final Unit invoke(JsonParser parser) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(parser, "$receiver");
            ((EntityMapParser) this.entityParser).parseEntities((JsonParser) this.jsonParser);
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(parser, "$receiver");
            byte f1 = parser.reader.peek();
            // The array must open with '[' (byte 91); otherwise a JsonException names the byte
            // that was found.
            if (!(f1 == 91)) {
                throw new JsonException("Expected \"[\", found \"" + ((char) f1) + '\"', (Throwable) null, 2);
            }
            while (parser.reader.peek() != 93) {
                // Consumes the '[' on the first pass and the ',' on later passes, before each
                // element is parsed.
                parser.reader.nextByte();
                ((EntityMapParser) this.entityParser).parseEntities((JsonParser) this.jsonParser);
                byte f2 = parser.reader.peek();
                // After an element the next byte must be ']' (93) or ',' (44). For [a,b] the
                // checks see ',' and then ']', which is consumed before the loop ends.
                if (!(f2 == 93 || f2 == 44)) {
                    throw new JsonException("Expected \"]\" or \",\", found \"" + ((char) f2) + '\"', (Throwable) null, 2);
                } else if (f2 == 93) {
                    parser.reader.nextByte();
                    break;
                }
            }
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
