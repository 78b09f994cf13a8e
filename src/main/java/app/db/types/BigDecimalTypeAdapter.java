/*
 * Converts BigDecimal values between Java, SQLite and JSON forms. In the database they are stored
 * as TEXT through toString, which keeps the scale, so 1.50 reads back as 1.50 rather than 1.5.
 * Reads accept numbers or strings, and JSON writes pick their form from the requested token.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.dataflow.operators.ParcelUtil;
import app.json.JsonParser;
import app.json.JsonToken;
import app.util.CommonHelpers;

import java.io.IOException;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class BigDecimalTypeAdapter extends TypeAdapter<BigDecimal> {
    public static final BigDecimalTypeAdapter INSTANCE;

    static {
        INSTANCE = new BigDecimalTypeAdapter();
    }

    public BigDecimalTypeAdapter() {
        // REAL is listed first among the supported tokens, so it becomes the favorite.
        super(BigDecimal.class, SqlType.TEXT, JsonToken.REAL, JsonToken.STRING);
    }

    @Override // app.db.types.TypeAdapter
    public BigDecimal fromDatabase(Object obj) {
        if (obj instanceof Number) {
            BigDecimal bigDecimal = ParcelUtil.toBigDecimal((Number) obj);
            Intrinsics.checkExpressionValueIsNotNull(bigDecimal, "NumberUtils.toBigDecimal(o)");
            return bigDecimal;
        } else if (obj instanceof String) {
            return new BigDecimal((String) obj);
        } else {
            throw new IllegalStateException(CommonHelpers.concat("Illegal data found in DB! ", obj));
        }
    }

    @Override // app.db.types.TypeAdapter
    public BigDecimal fromJsonValue(Object obj) throws TypeConversionException {
        if (obj instanceof String) {
            try {
                return new BigDecimal((String) obj);
            } catch (NumberFormatException e) {
                String message = "Error parsing double value '" + obj + "'!";
                throw new TypeConversionException(message, e);
            }
        } else if (obj instanceof Number) {
            BigDecimal bigDecimal = ParcelUtil.toBigDecimal((Number) obj);
            Intrinsics.checkExpressionValueIsNotNull(bigDecimal, "NumberUtils.toBigDecimal(o)");
            return bigDecimal;
        } else {
            Class<?> cls = obj != null ? obj.getClass() : null;
            String name = cls != null ? cls.getName() : null;
            throw new TypeConversionException(name + " not supported for real values!");
        }
    }

    @Override // app.db.types.TypeAdapter
    public Object toDatabase(BigDecimal bigDecimal) {
        Intrinsics.checkParameterIsNotNull(bigDecimal, "o");
        return bigDecimal.toString();
    }

    @Override // app.db.types.TypeAdapter
    public Object toJsonValue(BigDecimal o, JsonToken jsonType) {
        Intrinsics.checkParameterIsNotNull(o, "o");
        if (jsonType != null) {
            int ordinal = jsonType.ordinal();
            if (ordinal == 1) {
                String str = o.toString();
                Intrinsics.checkExpressionValueIsNotNull(str, "o.toString()");
                return str;
            } else if (ordinal == 3) {
                return Double.valueOf(o.doubleValue());
            } else {
                throw new IllegalArgumentException(CommonHelpers.wrap("type ", jsonType, " not supported!"));
            }
        } else {
            return o;
        }
    }

    @Override // app.db.types.TypeAdapter
    public BigDecimal fromJson(JsonParser jsonParser) throws TypeConversionException, IOException, InterruptedException {
        Intrinsics.checkParameterIsNotNull(jsonParser, "reader");
        return fromJsonValue(jsonParser.isString() ? jsonParser.readString() : jsonParser.readNumber());
    }
}
