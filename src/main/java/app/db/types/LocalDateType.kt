/*
 * Converts LocalDate values to ISO year-month-day text for a TEXT column or a JSON string, and
 * parses them back. JSON input is read byte by byte in fromJson, and fromJsonValue reuses that
 * same reader.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonParser
import app.json.JsonReader
import app.json.JsonToken
import app.json.ThrowingInputStream
import app.json.serialize
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object LocalDateType : TypeAdapter<LocalDate>(LocalDate::class.java, SqlType.TEXT, JsonToken.STRING) {
    /**
     * A non-String value or text that is not ISO year-month-day is rethrown as
     * IllegalStateException, with the original exception as its cause.
     */
    override fun fromDatabase(value: Any?): LocalDate = try {
        LocalDate.parse(value as String, DateTimeFormatter.ISO_LOCAL_DATE)
    } catch (e: DateTimeParseException) {
        throw IllegalStateException("Illegal data found in DB! ${value!!}", e)
    } catch (e: ClassCastException) {
        throw IllegalStateException("Illegal data found in DB! ${value!!}", e)
    }

    /**
     * Serializes the parsed value back to JSON bytes and runs them through fromJson, so both JSON
     * paths accept only the same fixed layout.
     */
    override fun fromJsonValue(value: Any?): LocalDate = fromJson(JsonParser(JsonReader(ThrowingInputStream.INSTANCE, value.serialize().encodeToByteArray(), true), null))

    override fun toDatabase(value: LocalDate): Any = value.format(DateTimeFormatter.ISO_LOCAL_DATE)

    override fun fromJson(reader: JsonParser): LocalDate {
        if(!reader.isString()) throw TypeConversionException()
        val quote = reader.reader.nextByte() // consume opening quotes

        // The layout must be exactly four digits, a dash, two digits, a dash and two digits; any
        // other separator throws TypeConversionException.
        val year = reader.reader.readDigits(4).toInt()
        // consume '-'
        if(reader.reader.nextByte() != '-'.code.toByte()) throw TypeConversionException()
        val month = reader.reader.readDigits(2).toInt()
        // consume '-'
        if(reader.reader.nextByte() != '-'.code.toByte()) throw TypeConversionException()

        val day = reader.reader.readDigits(2).toInt()

        // consume ending quotes, which must match the opening ones
        if(reader.reader.nextByte() != quote) throw TypeConversionException()

        // Month and day ranges are checked only here: month 13 gets past the digit reads, but
        // LocalDate.of then throws DateTimeException.
        return LocalDate.of(year, month, day)
    }

    override fun toJsonValue(value: LocalDate, asType: JsonToken?): Any = when(asType) {
        null, JsonToken.STRING -> value.toString()
        else -> throw IllegalArgumentException("Type $asType not supported")
    }
}
