/*
 * Maps String values directly to a TEXT column and to a JSON string, with no conversion in either
 * direction.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonParser
import app.json.JsonToken

object StringType : TypeAdapter<String>(String::class.java, SqlType.TEXT, JsonToken.STRING) {
    /**
     * A non-String value from the database is rethrown as IllegalStateException.
     */
    override fun fromDatabase(value: Any?): String = try {
        value as String
    } catch (e: ClassCastException) {
        throw IllegalStateException("Illegal data found in DB! ${value!!}", e)
    }

    override fun fromJson(reader: JsonParser): String = reader.readString()

    /**
     * Unlike fromDatabase, this path reports a wrong type as TypeConversionException.
     */
    override fun fromJsonValue(value: Any?): String = if(value is String) {
        value
    } else throw TypeConversionException(value?.javaClass?.name + " not supported for string values!")

    override fun toDatabase(value: String): Any = value

    override fun toJsonValue(value: String, asType: JsonToken?): Any = when(asType) {
        null, JsonToken.STRING -> value
        else -> throw IllegalArgumentException("type $asType not supported!")
    }
}
