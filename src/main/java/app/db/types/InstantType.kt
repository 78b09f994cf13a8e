/*
 * Stores instants as text of epoch seconds with an optional decimal fraction, and uses the same
 * form in JSON, where it must be quoted. formatInstant produces that text for both the database
 * and JSON. Both readers turn the fraction back into nanoseconds by padding or truncating it to
 * nine digits. fromJsonValue reuses fromJson by wrapping the string in quotes and parsing it
 * again.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonParser
import app.json.JsonToken
import java.math.BigDecimal
import org.threeten.bp.Instant

object InstantType : TypeAdapter<Instant>(Instant::class.java, SqlType.TEXT, JsonToken.REAL, JsonToken.STRING)
{

	override fun fromDatabase(value: Any?): Instant = when (value) {
		is Long -> Instant.ofEpochSecond(value)
		is String -> {
			// For example, "12.5" gives 12 seconds and a remainder of 5 from one digit, which
			// eight multiplications by ten scale to 500000000 nanoseconds; any digits past the
			// ninth are cut off.
			val decPointIdx = value.indexOf('.')
			if (decPointIdx >= 0) {
				val secondsPart = value.substring(0, decPointIdx).toLong()
				val remainder = value.substring(decPointIdx + 1).toLong()
				val back = value.substring(decPointIdx + 1)
				var decimalPow = back.length
				var fracSec = remainder
				while (decimalPow < 9) { //Convert decimal point to nanoseconds
					fracSec *= 10
					decimalPow++
				}
				while (decimalPow > 9) { //Convert decimal point to nanoseconds
					fracSec /= 10
					decimalPow--
				}
				// The sign is applied to the fraction as well, so "-1.5" becomes -1 second and
				// -500000000 nanoseconds, which is one and a half seconds before the epoch.
				Instant.ofEpochSecond(secondsPart, if (value.startsWith('-')) -fracSec else fracSec)
			}
			else {
				Instant.ofEpochSecond(value.toLong())
			}
		}
		else -> throw IllegalStateException("Illegal data found in DB! $value")
	}

	fun formatInstant(value: Instant): String = when {
		// Whole seconds print without a decimal point; otherwise nine fraction digits follow the
		// seconds.
		value.nano > 0 -> BigDecimal.valueOf(value.epochSecond)
				               .add(BigDecimal.valueOf(value.nano.toLong()).divide(DecimalConstants.BILLION, 9, BigDecimal.ROUND_HALF_UP))
				               .toPlainString()
		else -> value.epochSecond.toString()
	}

	override fun fromJsonValue(value: Any?): Instant = when (value) {
		is String -> try {
			val reader = JsonParser("'$value'")
			this.fromJson(reader)
		}
		catch (numberException: NumberFormatException) {
			throw TypeConversionException("Error parsing decimal value '$value'!", numberException)
		}
		else -> throw TypeConversionException("${value?.javaClass?.name} not supported for Instant values!")
	}

	override fun toDatabase(value: Instant): Any = formatInstant(value)

	override fun toJsonValue(value: Instant, targetType: JsonToken?): Any =
	when (targetType) {
		JsonToken.REAL, JsonToken.STRING -> formatInstant(value)
		// With no target type, the Instant itself is returned unconverted.
		null -> value
		else -> throw IllegalArgumentException("type $targetType not supported!")
	}

	override fun fromJson(reader: JsonParser): Instant
	{
		if (!reader.isString()) throw TypeConversionException("Instant must be contained in a string delimited by ' or \"")

		// The opening quote byte is kept so that the value must close with the same quote
		// character.
		val termin = reader.stream.next()

		val negative = reader.stream.peek() == '-'.toByte()
		val secondsPart = reader.readLong()

		val decimal = reader.stream.next()
		when (decimal) {
			termin -> return Instant.ofEpochSecond(secondsPart)
			'.'.toByte() -> {}
			else -> throw TypeConversionException("Error parsing decimal value!")
		}

		var fracSec = 0L

		var decimalPow = 0
		var leadingZeros = 0
		var digitStream = reader.stream.peek()
		// Leading zeros are counted separately so that they shift the scale without adding digits.
		// For example, ".05" reads fracSec 5 with one leading zero, so balance is 7, giving
		// 50000000 nanoseconds.
		while (digitStream == '0'.toByte()) {
			leadingZeros++
			reader.stream.next()
			digitStream = reader.stream.peek()
		}
		while ('0'.toByte() <= digitStream && digitStream <= '9'.toByte()) {
			fracSec *= 10
			fracSec += (reader.stream.next() - '0'.toByte())
			decimalPow++
			digitStream = reader.stream.peek()
		}

		var balance = 9 - decimalPow - leadingZeros
		while (balance > 0) { //Convert decimal point to nanoseconds
			fracSec *= 10
			decimalPow++
			balance--
		}
		while (balance < 0) { //Convert decimal point to nanoseconds
			fracSec /= 10
			decimalPow--
			balance++
		}

		if (reader.stream.next() != termin) {
			throw TypeConversionException("Unterminated string")
		}

		return Instant.ofEpochSecond(secondsPart, if (negative) -fracSec else fracSec)
	}

}
