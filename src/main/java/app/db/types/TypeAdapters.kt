package app.db.types

import app.json.JsonException
import app.json.JsonParser
import app.json.JsonReader

/**
 * The same adapter, also accepting null in every direction (see NullableType).
 */
fun <T> TypeAdapter<T>.nullable(): TypeAdapter<T?> = NullableType(this)

/**
 * Another name for [nullable]: the adapter wrapped in a NullableType.
 */
fun <T> TypeAdapter<T>.wrapped(): TypeAdapter<T?> = nullable()

/**
 * Reads a JSON array, each item through the given adapter's fromJson, into the given collection.
 * Separators follow JsonParser.readValue: ',' between items, a trailing ',' before ']' is accepted.
 */
fun <T> JsonParser.readJsonList(itemsTypeManager: TypeAdapter<T>, items: MutableCollection<T>) {
    val open = reader.readNonWhitespaceByte()
    if (open != '['.code.toByte()) throw JsonException("Expected \"[\", found \"${open.toInt().toChar()}\"", null, 2)
    while (reader.readNonWhitespaceByte() != ']'.code.toByte()) {
        reader.unread()
        items.add(itemsTypeManager.fromJson(this))
        val after = reader.readNonWhitespaceByte()
        if (after != ']'.code.toByte() && after != ','.code.toByte()) {
            throw JsonException("Expected \"]\" or \",\", found \"${after.toInt().toChar()}\"", null, 2)
        }
        // leave ']' to be consumed by the loop condition
        if (after == ']'.code.toByte()) reader.unread()
    }
}

/**
 * The byte reader under a JsonParser, as the date and time adapters name it.
 */
internal val JsonParser.stream: JsonReader
    get() = reader

/**
 * Consumes and returns the next byte.
 */
internal fun JsonReader.next(): Byte = nextByte()
