/*
 * Converts a pair of two entities of given types. In JSON the pair is a two-element array, and in
 * the database it is the text "uid1,uid2". Each half is delegated to its own EntityValueParser.
 * parseValue yields EntityBuilders through the entity map parser, while fromJson and fromJsonValue
 * yield the entities themselves.
 */
package app.entity.csv

import app.db.schema.SqlType
import app.db.types.TypeAdapter
import app.entity.AttributeTypeMetadata
import app.entity.Entity
import app.entity.EntityBuilder
import app.entity.EntityType2
import app.json.JsonArray
import entity.map.parse.ValueParser
import app.json.JsonException
import app.json.JsonParser
import app.json.JsonToken
import entity.map.parse.EntityMapParser

public class PairParser<A : Entity, B : Entity>(
	firstET: EntityType2<A>,
	secondET: EntityType2<B>
) : TypeAdapter<Pair<*, *>>(Pair::class.java, SqlType.TEXT, JsonToken.JSON_ARRAY), ValueParser<Pair<EntityBuilder<A>, EntityBuilder<B>>> {

	/**
	 * Each half gets a parser limited to its single entity type.
	 */
	private val firstParser = EntityValueParser(firstET, setOf(firstET))
	private val secondParser = EntityValueParser(secondET, setOf(secondET))

	/**
	 * Reads [first, second]: the first element goes to firstParser and the second to secondParser.
	 * A third element throws IllegalStateException, and fewer than two elements end in a
	 * NullPointerException at the return.
	 */
	override fun parseValue(
		reader: JsonParser,
		builder: EntityBuilder<*>?,
		attributeType: AttributeTypeMetadata<*>?,
		entityMapParser: EntityMapParser
	): Pair<EntityBuilder<A>, EntityBuilder<B>> {
		val start = reader.reader.readNonWhitespaceByte()
		if (start != '['.toByte()) {
			throw JsonException("Expected \"[\", found \"" + start.toChar() + "\"")
		}
		var firstValue: EntityBuilder<A>? = null
		var secondValue: EntityBuilder<B>? = null

		while (true) {

			if (reader.reader.readNonWhitespaceByte() == ']'.toByte()) { break }
			reader.reader.unread()

			if (firstValue == null) {
				firstValue = firstParser.parseEntity(reader, entityMapParser)
			} else if (secondValue == null) {
				secondValue = secondParser.parseEntity(reader, entityMapParser)
			} else {
				throw IllegalStateException()
			}
			val next = reader.reader.readNonWhitespaceByte()
			if (next != ']'.toByte() && next != ','.toByte()) {
				throw JsonException("Expected \"]\" or \",\", found \"" + next.toChar() + "\"")
			} else if (next == ']'.toByte()) {
				reader.reader.unread()
			}

		}
		return Pair(firstValue!!, secondValue!!)
	}

	/**
	 * The value must be a list of exactly two items; otherwise the check throws
	 * IllegalStateException.
	 */
	override fun fromJsonValue(o: Any?): Pair<A, B> {
		val j = o as List<*>
		check(j.size == 2)
		return Pair(firstParser.fromJsonValue(j[0]), secondParser.fromJsonValue(j[1]))
	}

	/**
	 * Uses the same element-counting loop as parseValue, but builds the entities directly without
	 * the entity map parser.
	 */
	override fun fromJson(reader: JsonParser): Pair<A, B> {
		val start = reader.reader.readNonWhitespaceByte()
		if (start != '['.toByte()) {
			throw JsonException("Expected \"[\", found \"" + start.toChar() + "\"")
		}
		var firstValue: A? = null
		var secondValue: B? = null

		while (true) {

			if (reader.reader.readNonWhitespaceByte() == ']'.toByte()) { break }
			reader.reader.unread()

			if (firstValue == null) {
				firstValue = firstParser.fromJson(reader)
			} else if (secondValue == null) {
				secondValue = secondParser.fromJson(reader)
			} else {
				throw IllegalStateException()
			}
			val next = reader.reader.readNonWhitespaceByte()
			if (next != ']'.toByte() && next != ','.toByte()) {
				throw JsonException("Expected \"]\" or \",\", found \"" + next.toChar() + "\"")
			} else if (next == ']'.toByte()) {
				reader.reader.unread()
			}

		}
		return Pair(firstValue!!, secondValue!!)
	}

	/**
	 * Splits at the first comma only; for example, "u1,u2" gives "u1" and "u2", and a second part
	 * that contains commas is passed on whole. Text with no comma fails the check.
	 */
	override fun fromDatabase(dbValue: Any?): Pair<*, *> {
		val str = dbValue as String
		val firstCommaPos = str.indexOf(',')
		check(firstCommaPos >= 0)
		val firstValue = firstParser.fromDatabase(str.substring(0, firstCommaPos))
		val secondValue = secondParser.fromDatabase(str.substring(firstCommaPos + 1))
		return Pair(firstValue, secondValue)
	}

	/**
	 * Writes the two entity uids joined by a comma, the layout that fromDatabase splits.
	 */
	override fun toDatabase(o: Pair<*, *>): Any {
		o as Pair<*, *>
		return firstParser.toUid(o.first as A) + "," + secondParser.toUid(o.second as B)
	}

	override fun toJsonValue(o: Pair<*, *>, inputTypeHint: JsonToken?): Any {
		o as Pair<*, *>
		return JsonArray(listOf(firstParser.toJsonValue(o.first as A, null), secondParser.toJsonValue(o.second as B, null)))
	}

}

/**
 * Lets both stream readers call the same name; it returns the builder produced by parseMap.
 */
private fun <T : Entity> EntityValueParser<T>.parseEntity(reader: JsonParser, entityMapParser: EntityMapParser): EntityBuilder<T> =
	parseMap(reader, entityMapParser)
