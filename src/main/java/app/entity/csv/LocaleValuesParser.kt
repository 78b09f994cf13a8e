/*
 * Converts localized value maps between three forms: a JSON array of {locale, values} objects read
 * from an entity map stream, a JSON string stored in a TEXT database column, and JSON values.
 * Streaming parsing goes through parseValue, which reads bytes directly and delegates each element
 * to the wrapped values adapter. fromDatabase and toDatabase use the same array-of-objects layout
 * built from the locale uid. The plain fromJson and fromJsonValue entry points are rejected, so
 * stream input must come through the entity map parser.
 */
package app.entity.csv

import app.core2.LocaleMap
import app.core2.LocalizedValueMap
import app.db.schema.SqlType
import app.db.types.TypeAdapter
import app.db.types.TypeConversionException
import app.entity.EntityBuilder
import app.entity.AttributeTypeMetadata
import entity.map.parse.EntityMapParser
import entity.map.parse.EntityParseException
import entity.map.parse.EntityParser
import entity.map.parse.ValueParser
import app.json.JsonArray
import app.json.JsonException
import app.json.JsonObject
import app.json.JsonParser
import app.json.JsonToken
import com.syvorix.android.femaentities.entities.Locale

/**
 * The values adapter converts the individual values stored under each locale.
 */
public class LocaleValuesParser<T>(valuesTypeManager: TypeAdapter<T>) : TypeAdapter<LocaleMap<*>>(LocaleMap::class.java, SqlType.TEXT, JsonToken.JSON_ARRAY), ValueParser<LocalizedValueMap<T, T>> {

	private val valuesParser = valuesTypeManager

	/**
	 * Reads input such as [{"locale": L, "values": [v1, v2]}] and puts v1 and v2 under L. Each
	 * loop reads one byte to test for the closing bracket and unreads it when the bracket is
	 * absent. After each element, a comma is consumed, while a closing bracket is unread so that
	 * the next loop iteration sees it and stops.
	 */
	override fun parseValue(
		reader: JsonParser,
		builder: EntityBuilder<*>?,
		attributeType: AttributeTypeMetadata<*>?,
		entityMapParser: EntityMapParser
	): LocalizedValueMap<T, T> {

		val result = LocalizedValueMap<T, T>()
		val start = reader.reader.readNonWhitespaceByte()
		if (start != '['.toByte()) {
			throw JsonException("Expected \"[\", found \"" + start.toChar() + "\"")
		}

		while (true) {

			if (reader.reader.readNonWhitespaceByte() == ']'.toByte()) { break }
			reader.reader.unread() //Undo the read

			// lateinit is used because the two fields may come in either order; an object that
			// lacks one of them throws UninitializedPropertyAccessException when the map is
			// filled.
			lateinit var locale: EntityBuilder<Locale> // locale
			lateinit var values: MutableList<T> // values

			// Read the fields; their order doesn't matter
			val objectStart = reader.reader.readNonWhitespaceByte()
			if (objectStart != '{'.toByte()) {
				throw JsonException("Expected \"{\", found \"" + objectStart.toChar() + "\"")
			}

			val fieldsFound: MutableSet<String> = mutableSetOf()

			while (true) {

				if (reader.reader.readNonWhitespaceByte() == '}'.toByte()) { break }
				reader.reader.unread()

				// Only "locale" and "values" are accepted; any other field name throws
				// EntityParseException.
				val fieldName = reader.readString()
				val separator = reader.reader.readNonWhitespaceByte()
				if (separator != ':'.toByte()) {
					throw JsonException("Expected \":\", found \"" + separator.toChar() + "\"")
				}
				when (fieldName) {
					"locale" -> {
						// The locale is read as an entity reference through the shared
						// entityMapParser, so it resolves to an EntityBuilder rather than a Locale
						// instance.
						locale = EntityParser<Locale>(entityMapParser, null).parseEntity(reader)
					}
					"values" -> {
						// A repeated "values" field replaces the earlier list instead of adding to
						// it.
						values = mutableListOf()
						val arrayStart = reader.reader.readNonWhitespaceByte()
						if (arrayStart != '['.toByte()) {
							throw JsonException("Expected \"[\", found \"" + arrayStart.toChar() + "\"")
						}
						while (true) {

							if (reader.reader.readNonWhitespaceByte() == ']'.toByte()) { break }
							reader.reader.unread() // Undo the read

							// An adapter that is also a ValueParser reads from the stream with the
							// entity map context; any other adapter uses fromJson, and its
							// conversion errors become EntityParseException.
							values.add(
								if (valuesParser is ValueParser<*>)
									valuesParser.parseValue(reader, builder, attributeType, entityMapParser) as T
								else
									try {
										valuesParser.fromJson(reader)
									} catch (e: TypeConversionException) {
										throw EntityParseException(e)
									}
							)
							val next = reader.reader.readNonWhitespaceByte()
							if (next != ']'.toByte() && next != ','.toByte()) {
								throw JsonException("Expected \"]\" or \",\", found \"" + next.toChar() + "\"")
							} else if (next == ']'.toByte()) {
								reader.reader.unread()
							}

						}
					} else -> throw EntityParseException()
				}
				fieldsFound.add(fieldName)
				val next = reader.reader.readNonWhitespaceByte()
				// Between object fields, ";" is accepted as a separator in addition to ",".
				if (next != '}'.toByte() && next != ';'.toByte() && next != ','.toByte()) {
					throw JsonException("Expected \"}\", \",\" or \";\", found \"" + next.toChar() + "\"")
				} else if (next == '}'.toByte()) {
					reader.reader.unread()
				}

			}

			// A locale with an empty values list adds nothing to the result.
			values.forEach { result.put(locale, it) }

			val next = reader.reader.readNonWhitespaceByte()
			if (next != ']'.toByte() && next != ','.toByte()) {
				throw JsonException("Expected \"]\" or \",\", found \"" + next.toChar() + "\"")
			} else if (next == ']'.toByte()) {
				reader.reader.unread()
			}

		}

		return result

	}

	/**
	 * Expects the string written by toDatabase. Each item needs both keys, and values must be an
	 * array; otherwise it throws IllegalStateException. Value conversion failures are wrapped the
	 * same way.
	 */
	override fun fromDatabase(o: Any): LocaleMap<T> {
		if (o !is String) error("Not a json array!")
		val jsonArr = o.fromJsonArray()
		val result = LocaleMap<T>(jsonArr.size)
		jsonArr.forEach {
			// Each item is a json object with a locale and its values
			it as JsonObject<*>
			if (!it.containsKey("locale")) error("Item 'locale' not found!")
			if (!it.containsKey("values")) error("Item 'values' not found!")
			val values = it["values"]
			check(values is JsonArray<*>) { "values is not an array!" }
			val locale = Locale.getInstance(it.getString("locale"))
			values.forEach {
				try {
					result.put(locale, valuesParser.fromJsonValue(it))
				} catch (e: TypeConversionException) {
					throw IllegalStateException(e)
				}
			}
		}
		return result
	}

	override fun fromJson(reader: JsonParser): LocaleMap<T> {
		throw UnsupportedOperationException("Use entity map parser")
	}

	override fun fromJsonValue(o: Any): LocaleMap<T> {
		throw UnsupportedOperationException("Use entity map parser")
	}

	/**
	 * Stores the JSON text of the toJsonValue form in the TEXT column.
	 */
	override fun toDatabase(o: LocaleMap<*>): Any {
		o as LocaleMap<T>
		return toJsonValue(o, null).toString()
	}

	/**
	 * Builds one {"locale": uid, "values": [...]} object per key of the map, converting each value
	 * with the values adapter.
	 */
	override fun toJsonValue(o: LocaleMap<*>, inputTypeHint: JsonToken?): Any {
		if (inputTypeHint != null && inputTypeHint.ordinal != 6) {
			throw java.lang.IllegalArgumentException("Json type $inputTypeHint not supported!")
		}
		return o.keySet().map {
			listOf(
				"locale" to it.uid,
				"values" to (o as LocaleMap<T>).get(it).map { valuesParser.toJsonValue(it, null) }.toJsonArray()
			).toJsonObject()
		}.toJsonArray()
	}

}

/**
 * Parses a whole string as one JSON value; a value that is not an array throws ClassCastException.
 */
private fun String.fromJsonArray(): JsonArray<*> = JsonParser(this).readValue() as JsonArray<*>

private fun List<*>.toJsonArray(): JsonArray<Any?> = JsonArray(this)

private fun List<Pair<String, Any?>>.toJsonObject(): JsonObject<Any?> = JsonObject(toMap())
