/*
 * Converts ints between Java, SQLite INTEGER and JSON, where a value may be a number or a numeric
 * string. Every path that starts from a long (a stored Long, a JSON Long or the parser's readLong)
 * narrows through toIntExact, so out-of-range values fail instead of wrapping.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.json.JsonParser;
import app.json.JsonToken;
import app.util.CommonHelpers;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class IntTypeAdapter extends TypeAdapter<Integer> {
    public static final IntTypeAdapter INSTANCE;

    static {
        INSTANCE = new IntTypeAdapter();
    }

    public IntTypeAdapter() {
        // INT is listed first, so it becomes the favorite JSON token.
        super(Integer.TYPE, SqlType.INTEGER, JsonToken.INT, JsonToken.STRING);
    }

    @Override // app.db.types.TypeAdapter
    public Integer fromDatabase(Object obj) {
        try {
            int i;
            if (obj instanceof Long) {
                i = toIntExact(((Number) obj).longValue());
            } else if ((obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte)) {
                i = ((Number) obj).intValue();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Illegal data found in DB! ");
                sb.append(obj);
                sb.append(" of type ");
                sb.append(obj != null ? obj.getClass() : null);
                throw new IllegalStateException(sb.toString());
            }
            return Integer.valueOf(i);
        } catch (TypeConversionException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // app.db.types.TypeAdapter
    public Integer fromJsonValue(Object obj) throws TypeConversionException {
        int i;
        if (obj instanceof String) {
            try {
                i = Integer.parseInt((String) obj);
            } catch (NumberFormatException e) {
                String message = "Error parsing long value '" + obj + "'!";
                throw new TypeConversionException(message, e);
            }
        } else if (obj instanceof Integer) {
            i = ((Number) obj).intValue();
        } else if (obj instanceof Long) {
            i = toIntExact(((Number) obj).longValue());
        } else if ((obj instanceof Short) || (obj instanceof Byte)) {
            i = ((Number) obj).intValue();
        } else {
            Class<?> cls = obj != null ? obj.getClass() : null;
            String name = cls != null ? cls.getName() : null;
            throw new TypeConversionException(name + " not supported for integer values!");
        }
        return Integer.valueOf(i);
    }

    @Override // app.db.types.TypeAdapter
    public Object toDatabase(Integer num) {
        return Integer.valueOf(num.intValue());
    }

    @Override // app.db.types.TypeAdapter
    public Object toJsonValue(Integer num, JsonToken jsonType) {
        int intValue = num.intValue();
        if (jsonType != null) {
            int ordinal = jsonType.ordinal();
            if (ordinal == 1) {
                return String.valueOf(intValue);
            }
            if (ordinal != 2) {
                throw new IllegalArgumentException(CommonHelpers.wrap("type ", jsonType, " not supported!"));
            }
        }
        return Integer.valueOf(intValue);
    }

    @Override // app.db.types.TypeAdapter
    public Integer fromJson(JsonParser jsonParser) throws TypeConversionException, IOException, InterruptedException {
        Intrinsics.checkParameterIsNotNull(jsonParser, "reader");
        return Integer.valueOf(toIntExact(jsonParser.readLong()));
    }

    /**
     * Casts to int and compares back. 2147483647 survives, but 2147483648 casts to -2147483648,
     * the comparison fails and a TypeConversionException is thrown.
     */
    public final int toIntExact(long j) throws TypeConversionException {
        int i = (int) j;
        if (((long) i) == j) {
            return i;
        }
        throw new TypeConversionException("Value " + j + " exceeds int range");
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        throw (X) thrown;
    }
}
