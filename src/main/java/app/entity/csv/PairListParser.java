/*
 * Parses a JSON array whose elements are each parsed by a PairParser, collecting the results in
 * array order in an ArrayList. The public constructor picks the PairParser from its flags. It
 * stores that parser both in the ListType superclass and in the typeManager field, which
 * parseValue calls for each element.
 */
package app.entity.csv;

import app.json.JsonException;
import app.json.JsonParser;
import app.db.types.ListType;
import entity.map.parse.EntityMapParser;
import entity.map.parse.ValueParser;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityType2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;

public final class PairListParser<A extends Entity, B extends Entity> extends ListType<Pair<?, ?>> implements ValueParser {

    public final PairParser<A, B> typeManager;

    public PairListParser(EntityType2<A> firstET, EntityType2<B> secondET, PairParser<A, B> typeManager, int defaults) {
        this(resolveTypeManager(firstET, secondET, typeManager, defaults));
    }

    private PairListParser(PairParser<A, B> typeManager) {
        super(typeManager);
        this.typeManager = typeManager;
    }

    @Override
    public Object parseValue(JsonParser reader, EntityBuilder oldEntity, AttributeTypeMetadata typemanager, EntityMapParser entityMapParser) throws IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(entityMapParser, "entityMapParser");
        ArrayList relations = new ArrayList<>();
        byte first = reader.reader.next();
        if (first != '[')
            throw new JsonException("Expected \"[\", found \"" + (char) first + "\"", null, 2);
        // A closing ] after an element is pushed back so this test consumes it; an input of []
        // returns an empty list.
        while (reader.reader.next() != ']') {
            reader.reader.back();
            // The caller's builder and attribute metadata are passed on unchanged to each element.
            relations.add(typeManager.parseValue(reader, oldEntity, typemanager, entityMapParser));
            byte b = reader.reader.next();
            if (b == ']' || b == ',') {
                if (b == ']')
                    reader.reader.back();
            } else
                throw new JsonException("Expected \"]\" or \",\", found \"" + (char) b + "\"", null, 2);
        }
        return relations;
    }

    // Bit 4 of the flags means the type manager is built from the two entity types
    private static <A extends Entity, B extends Entity> PairParser<A, B> resolveTypeManager(EntityType2<A> firstET, EntityType2<B> secondET, PairParser<A, B> typeManager, int flags) {
        // Example: flags 4 or 5 replace any given typeManager, null included, with one built from
        // firstET and secondET. Flags 0 or 2 keep the given one, which must then be non-null.
        if ((flags & 4) != 0)
            typeManager = new PairParser<A, B>(firstET, secondET);
        Intrinsics.checkNotNullParameter(firstET, "firstET");
        Intrinsics.checkNotNullParameter(secondET, "secondET");
        Intrinsics.checkNotNullParameter(typeManager, "typeManager");
        return typeManager;
    }
}
