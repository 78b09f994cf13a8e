/*
 * Converts local date-times, taken as UTC, to database text made of epoch seconds and nanoseconds
 * joined by '|', and to JSON as ISO-8601 strings. The database reader also accepts plain ISO local
 * date-time text that has no '|'. The JSON reader parses the quoted string byte by byte. It allows
 * a date only, a time to minutes or to seconds, or a fraction given in three-digit groups, which
 * covers the shortened forms that LocalDateTime.toString emits.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonParser
import app.json.JsonSerializer
import app.json.JsonToken
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object LocalDateTimeType : TypeAdapter<LocalDateTime>(LocalDateTime::class.java, SqlType.TEXT, JsonToken.STRING)
{

	override fun fromDatabase(value: Any?): LocalDateTime = try {
		value as String
		// The '|' separates epoch seconds from nanoseconds; for example, "1|500000000" is
		// 1970-01-01T00:00:01.5.
		val decPointIdx = value.indexOf('|')
		if (decPointIdx < 0) LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
		else {
			val seconds = value.substring(0, decPointIdx).toLong()
			val nanos = value.substring(decPointIdx + 1).toInt()
			LocalDateTime.ofEpochSecond(seconds, nanos, ZoneOffset.UTC)
		}
	} catch (dateTimeError: DateTimeParseException) {
		throw IllegalStateException("Illegal data found in DB! ${value!!}", dateTimeError)
	} catch (classError: ClassCastException) {
		throw IllegalStateException("Illegal data found in DB! ${value!!}", classError)
	}

	override fun fromJsonValue(value: Any?): LocalDateTime
	{
		// The value is serialized back to JSON text so that fromJson can parse it with its quote
		// handling.
		val reader = JsonParser(JsonSerializer.serializeValue(value))
		return this.fromJson(reader)
	}

	override fun toDatabase(value: LocalDateTime): Any
	{
		return "${value.toEpochSecond(ZoneOffset.UTC)}|${value.nano}"
	}

	override fun toJsonValue(value: LocalDateTime, targetType: JsonToken?): Any
	{
		if (targetType == null || targetType == JsonToken.STRING) return value.toString()
		else throw IllegalArgumentException("Type $targetType not supported")
	}

	override fun fromJson(reader: JsonParser): LocalDateTime
	{
		if (!reader.isString()) throw TypeConversionException()

		val quote = reader.stream.next()

		val year = reader.stream.readDigits(4).toInt()

		if (reader.stream.next() != '-'.toByte()) throw TypeConversionException()

		val month = reader.stream.readDigits(2).toInt()

		if (reader.stream.next() != '-'.toByte()) throw TypeConversionException()

		val day = reader.stream.readDigits(2).toInt()

		// The time fields default to zero for the short forms that return early.
		var hours = 0
		var minutes = 0
		var seconds = 0
		var nanos = 0

		val tee = reader.stream.next()
		// Either 'T' or a space may separate date and time; a closing quote right after the day
		// ends a date-only value at midnight.
		when (tee) {
			quote -> return LocalDateTime.of(year, month, day, hours, minutes, seconds) //Short form

			'T'.toByte(), ' '.toByte() -> {} //Defined T and space as acceptable separators
			else -> throw TypeConversionException()
		}

		hours = reader.stream.readDigits(2).toInt()

		if (reader.stream.next() != ':'.toByte()) throw TypeConversionException()

		minutes = reader.stream.readDigits(2).toInt()
		// A closing quote after the minutes ends the value with zero seconds.
		if (reader.stream.peek() == quote) {
			reader.stream.next()
			return LocalDateTime.of(year, month, day, hours, minutes, seconds) //Short form
		}
		else if (reader.stream.next() != ':'.toByte()) {
			throw TypeConversionException()
		}

		seconds = reader.stream.readDigits(2).toInt()
		if (reader.stream.peek() == quote) {
			reader.stream.next()
			return LocalDateTime.of(year, month, day, hours, minutes, seconds) //Short form
		}
		else if (reader.stream.next() != '.'.toByte()) {
			throw TypeConversionException()
		}

		// The fraction is read in three-digit groups: ".123456" gives 123000000 plus 456000, which
		// is 123456000 nanoseconds.
		nanos = reader.stream.readDigits(3).toInt() * 1000000

		if (reader.stream.peek() != quote) {
			nanos += reader.stream.readDigits(3).toInt() * 1000
		}
		if (reader.stream.peek() != quote) {
			nanos += reader.stream.readDigits(3).toInt()
		}

		//We should be done here. Get the last quote
		if (reader.stream.next() != quote) {
			throw TypeConversionException()
		}

		return LocalDateTime.of(year, month, day, hours, minutes, seconds, nanos)
	}

}
