/*
 * Converts longs between Java, SQLite INTEGER and JSON, where a value may be a number or a numeric
 * string. Only integral boxes are accepted from the database or JSON, so a Double such as 3.0 is
 * rejected rather than truncated.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.json.JsonParser;
import app.json.JsonToken;
import app.util.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class LongTypeAdapter extends TypeAdapter<Long> {
    public static final LongTypeAdapter INSTANCE;

    static {
        INSTANCE = new LongTypeAdapter();
    }

    public LongTypeAdapter() {
        // INT is listed first, so it becomes the favorite JSON token.
        super(Long.TYPE, SqlType.INTEGER, JsonToken.INT, JsonToken.STRING);
    }

    @Override // app.db.types.TypeAdapter
    public Long fromDatabase(Object obj) {
        if ((obj instanceof Long) || (obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte)) {
            return Long.valueOf(((Number) obj).longValue());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Illegal data found in DB! ");
        sb.append(obj);
        sb.append(" of type ");
        sb.append(obj != null ? obj.getClass() : null);
        throw new IllegalStateException(sb.toString());
    }

    @Override // app.db.types.TypeAdapter
    public Long fromJsonValue(Object obj) throws TypeConversionException {
        long j;
        if (obj instanceof String) {
            try {
                j = Long.parseLong((String) obj);
            } catch (NumberFormatException e) {
                String message = "Error parsing long value '" + obj + "'!";
                throw new TypeConversionException(message, e);
            }
        } else if ((obj instanceof Long) || (obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte)) {
            j = ((Number) obj).longValue();
        } else {
            Class<?> cls = obj != null ? obj.getClass() : null;
            String name = cls != null ? cls.getName() : null;
            throw new TypeConversionException(name + " not supported for integer values!");
        }
        return Long.valueOf(j);
    }

    @Override // app.db.types.TypeAdapter
    public Object toDatabase(Long l) {
        return Long.valueOf(l.longValue());
    }

    @Override // app.db.types.TypeAdapter
    public Object toJsonValue(Long l, JsonToken jsonType) {
        long longValue = l.longValue();
        if (jsonType != null) {
            int ordinal = jsonType.ordinal();
            if (ordinal == 1) {
                return String.valueOf(longValue);
            }
            if (ordinal != 2) {
                throw new IllegalArgumentException(CommonHelpers.wrap("type ", jsonType, " not supported!"));
            }
        }
        return Long.valueOf(longValue);
    }

    @Override // app.db.types.TypeAdapter
    public Long fromJson(JsonParser jsonParser) {
        // Reads the number directly as a long; unlike fromJsonValue, there is no string fallback.
        Intrinsics.checkParameterIsNotNull(jsonParser, "reader");
        return Long.valueOf(jsonParser.readLong());
    }
}
