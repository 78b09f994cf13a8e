/*
 * Maps booleans to SQLite INTEGER 1 or 0, and to JSON as either a boolean or the numbers 1 and 0.
 * Reading a database value or a JSON number treats only the value 1 as true.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.json.JsonParser;
import app.json.JsonToken;
import app.util.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    public static final BooleanTypeAdapter INSTANCE;

    static {
        INSTANCE = new BooleanTypeAdapter();
    }

    public BooleanTypeAdapter() {
        // Boolean.TYPE is the primitive boolean class; BOOLEAN is listed first, so it becomes the
        // favorite JSON token.
        super(Boolean.TYPE, SqlType.INTEGER, JsonToken.BOOLEAN, JsonToken.INT);
    }

    @Override // app.db.types.TypeAdapter
    public Boolean fromDatabase(Object obj) {
        // Compares intValue with 1, so 1 is true while 0, 2 and -1 are all false.
        if (obj instanceof Number) {
            return Boolean.valueOf(((Number) obj).intValue() == 1);
        }
        throw new IllegalStateException(CommonHelpers.concat("Illegal data found in DB! ", obj));
    }

    @Override // app.db.types.TypeAdapter
    public Boolean fromJsonValue(Object obj) throws TypeConversionException {
        if (obj instanceof Number) {
            return Boolean.valueOf(((Number) obj).intValue() == 1);
        } else if (obj instanceof Boolean) {
            return (Boolean) obj;
        } else {
            Class<?> cls = obj != null ? obj.getClass() : null;
            String name = cls != null ? cls.getName() : null;
            throw new TypeConversionException(name + " not supported for boolean values!");
        }
    }

    @Override // app.db.types.TypeAdapter
    public Object toDatabase(Boolean bool) {
        return Integer.valueOf(bool.booleanValue() ? 1 : 0);
    }

    @Override // app.db.types.TypeAdapter
    public Object toJsonValue(Boolean bool, JsonToken jsonType) {
        int i = bool.booleanValue() ? 1 : 0;
        if (jsonType != null) {
            int ordinal = jsonType.ordinal();
            if (ordinal == 2) {
                return Integer.valueOf(i);
            }
            if (ordinal != 4) {
                throw new IllegalArgumentException(CommonHelpers.wrap("type ", jsonType, " not supported!"));
            }
        }
        return Boolean.valueOf(i != 0);
    }

    @Override // app.db.types.TypeAdapter
    public Boolean fromJson(JsonParser jsonParser) {
        Intrinsics.checkParameterIsNotNull(jsonParser, "reader");
        return Boolean.valueOf(jsonParser.readBoolean());
    }
}
