/*
 * Converts doubles between Java, SQLite REAL and JSON, where a value may appear as a number or as
 * a numeric string. Database reads accept any Number, and JSON writes choose between a string and
 * a number from the requested token.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.json.JsonParser;
import app.json.JsonToken;
import app.util.CommonHelpers;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleTypeAdapter extends TypeAdapter<Double> {
    public static final DoubleTypeAdapter INSTANCE;

    static {
        INSTANCE = new DoubleTypeAdapter();
    }

    public DoubleTypeAdapter() {
        // REAL is listed first, so it is the favorite JSON token.
        super(Double.TYPE, SqlType.REAL, JsonToken.REAL, JsonToken.STRING);
    }

    @Override // app.db.types.TypeAdapter
    public Double fromDatabase(Object obj) {
        // Any Number is converted with doubleValue, so a stored integer 3 reads back as 3.0; null
        // and strings throw IllegalStateException.
        if (obj instanceof Number) {
            return Double.valueOf(((Number) obj).doubleValue());
        }
        throw new IllegalStateException(CommonHelpers.concat("Illegal data found in DB! ", obj));
    }

    @Override // app.db.types.TypeAdapter
    public Double fromJsonValue(Object obj) throws TypeConversionException {
        double d;
        if (obj instanceof String) {
            try {
                d = Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
                String message = "Error parsing double value '" + obj + "'!";
                throw new TypeConversionException(message, e);
            }
        } else if (obj instanceof Number) {
            d = ((Number) obj).doubleValue();
        } else {
            Class<?> cls = obj != null ? obj.getClass() : null;
            String name = cls != null ? cls.getName() : null;
            throw new TypeConversionException(name + " not supported for real values!");
        }
        return Double.valueOf(d);
    }

    @Override // app.db.types.TypeAdapter
    public Object toDatabase(Double d) {
        return Double.valueOf(d.doubleValue());
    }

    @Override // app.db.types.TypeAdapter
    public Object toJsonValue(Double d, JsonToken jsonType) {
        double doubleValue = d.doubleValue();
        if (jsonType != null) {
            int ordinal = jsonType.ordinal();
            if (ordinal == 1) {
                return String.valueOf(doubleValue);
            }
            if (ordinal != 3) {
                throw new IllegalArgumentException(CommonHelpers.wrap("type ", jsonType, " not supported!"));
            }
        }
        return Double.valueOf(doubleValue);
    }

    @Override // app.db.types.TypeAdapter
    public Double fromJson(JsonParser jsonParser) throws TypeConversionException, IOException, InterruptedException {
        Intrinsics.checkParameterIsNotNull(jsonParser, "reader");
        return fromJsonValue(jsonParser.isString() ? jsonParser.readString() : jsonParser.readNumber());
    }
}
