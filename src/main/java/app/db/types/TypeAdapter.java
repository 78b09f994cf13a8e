/*
 * Base contract for converting one Java type to and from its SQLite storage value and its JSON
 * value. Each subclass fixes the SQL column type, the set of JSON tokens it can handle, and a
 * favorite token that the constructor requires to be in that set. Subclasses supply the five
 * conversion methods.
 */
package app.db.types;

import app.db.schema.SqlType;
import app.json.JsonParser;
import app.json.JsonToken;

import app.util.CommonHelpers;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TypeAdapter<T> {
    public final Class<T> javaType;
    public final SqlType sqlType;
    public final Set<JsonToken> supportedJsonTypes;
    public final JsonToken favoriteJsonType;

    public TypeAdapter(Class<T> cls, SqlType sqlType, Set<? extends JsonToken> set, JsonToken jsonType) {
        Intrinsics.checkParameterIsNotNull(cls, "javaClass");
        Intrinsics.checkParameterIsNotNull(set, "supportedJsonTypes");
        Intrinsics.checkParameterIsNotNull(jsonType, "favoriteJsonType");
        this.javaType = cls;
        this.sqlType = sqlType;
        this.supportedJsonTypes = (Set<JsonToken>) set;
        this.favoriteJsonType = jsonType;
        if (!this.supportedJsonTypes.contains(this.favoriteJsonType)) {
            throw new IllegalStateException(CommonHelpers.newBuilder("favoriteJsonType can't return an unsupported JsonType! Found ").append(this.favoriteJsonType).append(", required one of ").append(this.supportedJsonTypes).toString());
        }
    }

    public TypeAdapter(Class<T> cls, SqlType sqlType, JsonToken... supportedJsonTypes) {
        // Kotlin's toSet keeps first-seen order and drops duplicates, so the first token passed
        // becomes the favorite; passing none makes first throw NoSuchElementException.
        this(cls, sqlType, ArraysKt.toSet(supportedJsonTypes), (JsonToken) CollectionsKt.first(ArraysKt.toSet(supportedJsonTypes)));
    }

    public abstract T fromDatabase(Object obj);

    public abstract T fromJson(JsonParser jsonParser) throws TypeConversionException, IOException, InterruptedException;

    public abstract T fromJsonValue(Object obj) throws TypeConversionException;

    public abstract Object toDatabase(T t);

    public abstract Object toJsonValue(T t, JsonToken jsonType);

    public boolean acceptsNull() {
        return false;
    }
}
