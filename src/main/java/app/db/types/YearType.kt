/*
 * Stores a Year as its integer value in an INTEGER column and as a JSON integer.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonParser
import app.json.JsonToken
import org.threeten.bp.Year

internal object YearType : TypeAdapter<Year>(Year::class.java, SqlType.INTEGER, JsonToken.INT) {
    /**
     * The database may return the number as either Int or Long; a Long is narrowed with toInt.
     */
    override fun fromDatabase(value: Any?): Year {
        return Year.of(
            when (value) {
                is Int -> value
                is Long -> value.toInt()
                else -> error("Illegal data found in DB! ${value!!}")
            }
        )
    }

    /**
     * Reads the number as a Long and narrows it to Int before Year.of.
     */
    override fun fromJson(reader: JsonParser): Year = Year.of(reader.readLong().toInt())

    /**
     * Accepts any integral boxed type up to Long. Other types, such as a Double or a String, throw
     * TypeConversionException.
     */
    override fun fromJsonValue(value: Any?): Year = when(value) {
        is Int -> value
        is Long -> value.toInt()
        is Byte -> value.toInt()
        is Short -> value.toInt()
        else -> throw TypeConversionException("Year must be an integer number")
    }.let(Year::of)

    override fun toDatabase(value: Year): Any = value.value

    override fun toJsonValue(value: Year, asType: JsonToken?): Any = when(asType) {
        null, JsonToken.INT -> value.value
        else -> throw IllegalArgumentException("Type $asType not supported")
    }
}
