/*
 * Wraps a non-null adapter so that it also accepts null. A null value skips the wrapped adapter in
 * every direction, and all other values are passed through to it. The wrapper copies the wrapped
 * adapter's Java type, SQL type and JSON types.
 */
package app.db.types

import app.json.JsonParser
import app.json.JsonToken

internal open class NullableType<T>(val nnTypeManager: TypeAdapter<T>) : TypeAdapter<T?>(nnTypeManager.javaType as Class<T?>, nnTypeManager.sqlType, nnTypeManager.supportedJsonTypes, nnTypeManager.favoriteJsonType) {
    /**
     * A leading 'n' can only start the JSON null literal, so peeking one byte is enough to choose
     * the branch.
     */
    override fun fromJson(reader: JsonParser): T? = if(reader.reader.peekNonWhitespace() == 'n'.code.toByte()) {
        reader.readNull() // consume null
        null
    } else nnTypeManager.fromJson(reader)
    override fun fromDatabase(value: Any?): T? = if(value != null) nnTypeManager.fromDatabase(value) else null
    override fun fromJsonValue(value: Any?): T? = if(value != null) nnTypeManager.fromJsonValue(value) else null
    override fun toDatabase(value: T?): Any? = if(value != null) nnTypeManager.toDatabase(value) else null
    override fun toJsonValue(value: T?, asType: JsonToken?): Any? = if(value != null) nnTypeManager.toJsonValue(value, asType) else null
    override fun acceptsNull(): Boolean = true
    val delegate: TypeAdapter<T> get() = nnTypeManager
}
