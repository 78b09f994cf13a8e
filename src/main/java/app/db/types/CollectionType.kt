/*
 * Converts collections to and from their database text form and JSON arrays, handing each item to
 * the item adapter, itemsTypeManager. Subclasses supply an empty buffer through createCollection,
 * and every read method casts it to a mutable collection and fills it in place. Writing to the
 * database follows dbEncodeMode. Reading works out the format from the stored text itself, so text
 * written in either mode can be read back whatever the current setting.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonArray
import app.json.JsonParser
import app.json.JsonToken
import java.io.IOException
import java.util.StringTokenizer

/**
 * A base class to create type conversion methods for the base collection types.
 */
abstract class CollectionType<T, C : Collection<T>>(
  javaClass: Class<C>,
  val itemsTypeManager: TypeAdapter<T>,
  val dbEncodeMode: EncodeMode
) : TypeAdapter<C>(javaClass, SqlType.TEXT, JsonToken.JSON_ARRAY)
{

	/**
	 * Create a new buffer to use for deserializing values.
	 */
	abstract fun createCollection(): C

	/**
	 * Indicates how to encode the collection in the database.
	 */
	enum class EncodeMode {
		/** Encoded as JSON */
		JSON,
		/**
		 * Encoded as string values concatenated with a "," delimiter.
		 */
		CSV;
	}

	override fun fromDatabase(value: Any?): C
	{
		when (value) {
			is String -> {
				val buffer = createCollection()
				val items = buffer as MutableCollection<T>
				// An empty stored string gives an empty collection without any parsing.
				if (value.isEmpty()) return buffer

				// A leading '[' marks JSON text; anything else is read as comma-separated values.
				if (value[0] == '[') {
					try {
						JsonParser(value).readJsonList(itemsTypeManager, items)
					} catch (unReadError: IOException) {
						throw IllegalStateException("Unable to read array data in DB! $value", unReadError)
					} catch (unTypeError: TypeConversionException) {
						throw IllegalStateException("Illegal array data found in DB! $value", unTypeError)
					} catch (unAbortError: InterruptedException) {
						throw IllegalStateException("Operation aborted while reading data from DB! $value", unAbortError)
					}
				}
				else {
					// StringTokenizer drops empty tokens, so "a,,b" yields two items, and each
					// token reaches the item adapter's fromJsonValue as a string.
					val entries = StringTokenizer(value, ",")
					while (entries.hasMoreTokens())
						items.add(itemsTypeManager.fromJsonValue(entries.nextToken()))
				}

				return buffer
			}
			else -> throw IllegalStateException("${value?.javaClass?.name} not supported for Collection values!")
		}
	}

	override fun fromJson(reader: JsonParser): C
	{
		val buffer = createCollection()
		reader.readJsonList(itemsTypeManager, buffer as MutableCollection<T>)

		return buffer
	}

	override fun fromJsonValue(value: Any?): C
	{
		val buffer = createCollection()
		val items = buffer as MutableCollection<T>
		val collection = value as JsonArray<*>
		for (v in collection) items.add(itemsTypeManager.fromJsonValue(v))

		return buffer
	}

	override fun toDatabase(value: C): Any = when (dbEncodeMode) {
		EncodeMode.JSON -> toJsonArray(value).toString()
		EncodeMode.CSV -> value.joinToString(separator = ",", transform = CsvSafeStringFunction(this))
	}

	override fun toJsonValue(value: C, targetType: JsonToken?): Any
	{
		// A null target means no preference; any target other than a JSON array is rejected.
		if (targetType != null && targetType != JsonToken.JSON_ARRAY)
			throw IllegalArgumentException("type $targetType not supported!")

		return toJsonArray(value)
	}

	/**
	 * Each item is encoded as its own adapter's favoriteJsonType.
	 */
	fun toJsonArray(collection: C): JsonArray<*> = JsonArray(collection.map { value ->
		this.itemsTypeManager.toJsonValue(value, this.itemsTypeManager.favoriteJsonType)
	})

}
