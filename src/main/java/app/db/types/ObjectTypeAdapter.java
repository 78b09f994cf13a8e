/*
 * Handles arbitrary JSON-shaped values, keeping them as JSON text in the database and passing them
 * through JSON unchanged. Unlike the TypeAdapter default, acceptsNull returns true, and null maps
 * to null in both database directions.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.json.JsonParser;
import app.json.JsonReader;
import app.json.JsonSerializer;
import app.json.JsonToken;
import app.json.ThrowingInputStream;
import app.util.CommonHelpers;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final ObjectTypeAdapter INSTANCE;

    static {
        INSTANCE = new ObjectTypeAdapter();
    }

    public ObjectTypeAdapter() {
        // Accepts all six listed JSON tokens; BOOLEAN comes first, so it becomes the favorite.
        super(Object.class, SqlType.TEXT, JsonToken.BOOLEAN, JsonToken.INT, JsonToken.JSON_ARRAY, JsonToken.JSON_OBJECT, JsonToken.REAL, JsonToken.STRING);
    }

    @Override // app.db.types.TypeAdapter
    public Object fromDatabase(Object obj) {
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof String)) {
            throw new IllegalStateException(CommonHelpers.concat("Illegal data found in DB! ", obj));
        }
        String str = (String) obj;
        Intrinsics.checkParameterIsNotNull(str, "string");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        return new JsonParser(new JsonReader(ThrowingInputStream.INSTANCE, bytes, true), null).readValue();
    }

    @Override // app.db.types.TypeAdapter
    public Object fromJsonValue(Object obj) throws TypeConversionException {
        return obj;
    }

    @Override // app.db.types.TypeAdapter
    public Object toDatabase(Object obj) {
        if (obj != null) {
            return JsonSerializer.serializeValue(obj, false, null, 6);
        }
        return null;
    }

    @Override // app.db.types.TypeAdapter
    public Object toJsonValue(Object obj, JsonToken jsonType) {
        return obj;
    }

    @Override // app.db.types.TypeAdapter
    public Object fromJson(JsonParser jsonParser) throws TypeConversionException, IOException, InterruptedException {
        Intrinsics.checkParameterIsNotNull(jsonParser, "reader");
        return jsonParser.readValue();
    }

    @Override // app.db.types.TypeAdapter
    public boolean acceptsNull() {
        return true;
    }
}
