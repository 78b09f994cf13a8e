/*
 * Stores a Map as JSON object text in a TEXT column and exposes it as a JSON object. Two separate
 * adapters handle the map: keysTypeManager converts keys to and from their JSON string form, and
 * valuesTypeManager converts each value. Database text and live JSON input are parsed by the same
 * hand-written loop, while input that has already been parsed is converted entry by entry.
 */
package app.db.types

import app.db.schema.SqlType
import app.json.JsonException
import app.json.JsonObject
import app.json.JsonParser
import app.json.JsonReader
import app.json.JsonToken
import app.json.ThrowingInputStream
import app.json.toJsonObject
import java.io.IOException

internal open class MapType<K, V>(val keysTypeManager: TypeAdapter<K>, val valuesTypeManager: TypeAdapter<V>) : TypeAdapter<Map<K, V>>(Map::class.java as Class<Map<K, V>>, SqlType.TEXT, JsonToken.JSON_OBJECT) {
    override fun fromDatabase(value: Any?): Map<K, V> = when(value)  {
        is String -> try {
            val map = HashMap<K, V>()
            val reader = JsonParser(JsonReader(ThrowingInputStream.INSTANCE, value.encodeToByteArray(), true), null)
            val first = reader.reader.readNonWhitespaceByte()
            if(first != '{'.code.toByte()) throw JsonException("Expected \"{\", found \"${first.toInt().toChar()}\"")
            // Runs until a '}' is met where an entry could start. Input "{}" gives an empty map,
            // and a trailing separator such as in {"a":1,} is accepted.
            while (reader.reader.readNonWhitespaceByte() != '}'.code.toByte()) {
                // Puts back the byte that was peeked, so readString sees the opening quote of the
                // key.
                reader.reader.unread()
                val key = reader.readString()
                val separator = reader.reader.readNonWhitespaceByte()
                if (separator != ':'.code.toByte()) throw JsonException("Expected \":\", found \"${separator.toInt().toChar()}\"")
                // Each key is read as a raw string and then converted. A duplicate key overwrites
                // the earlier entry in the HashMap.
                map[keysTypeManager.fromJsonValue(key)] = valuesTypeManager.fromJson(reader)
                val next = reader.reader.readNonWhitespaceByte()
                // Entries may be separated by ';' as well as ','.
                if (next != '}'.code.toByte() && next != ';'.code.toByte() && next != ','.code.toByte()) {
                    throw JsonException("Expected \"}\", \",\" or \";\", found \"${next.toInt().toChar()}\"")
                }
                // leave '}' to be consumed by the loop condition
                if (next == '}'.code.toByte()) reader.reader.unread()
            }
            map
        } catch (e: IOException) {
            // Read, conversion and interruption failures are all rethrown as
            // IllegalStateException, with the stored text included in the message.
            throw IllegalStateException("Unable to read map data in DB! $value", e)
        } catch (e: TypeConversionException) {
            throw IllegalStateException("Illegal map data found in DB! $value", e)
        } catch (e: InterruptedException) {
            throw IllegalStateException("Operation aborted while reading data from DB! $value", e)
        }
        else -> error(value?.javaClass?.name + " not supported for Map values!")
    }

    override fun fromJson(reader: JsonParser): Map<K, V> {
        val map = HashMap<K, V>()
        val first = reader.reader.readNonWhitespaceByte()
        if(first != '{'.code.toByte()) throw JsonException("Expected \"{\", found \"${first.toInt().toChar()}\"")
        while (reader.reader.readNonWhitespaceByte() != '}'.code.toByte()) {
            reader.reader.unread()
            val key = reader.readString()
            val separator = reader.reader.readNonWhitespaceByte()
            if (separator != ':'.code.toByte()) throw JsonException("Expected \":\", found \"${separator.toInt().toChar()}\"")
            map[keysTypeManager.fromJsonValue(key)] = valuesTypeManager.fromJson(reader)
            val next = reader.reader.readNonWhitespaceByte()
            if (next != '}'.code.toByte() && next != ';'.code.toByte() && next != ','.code.toByte()) {
                throw JsonException("Expected \"}\", \",\" or \";\", found \"${next.toInt().toChar()}\"")
            }
            // leave '}' to be consumed by the loop condition
            if (next == '}'.code.toByte()) reader.reader.unread()
        }

        return map
    }

    override fun fromJsonValue(value: Any?): Map<K, V> {
        val map = HashMap<K, V>()
        // Throws ClassCastException when the value is not a JsonObject.
        value as JsonObject<*>
        value.forEach { (k, v) ->
            map[keysTypeManager.fromJsonValue(k)] = valuesTypeManager.fromJsonValue(v)
        }
        return map
    }

    /**
     * Uses the same key and value conversion as toJsonValue, then writes the object's text form.
     */
    override fun toDatabase(value: Map<K, V>): Any = value.toJsonObject().toString()

    override fun toJsonValue( value: Map<K, V>, asType: JsonToken?): Any = when(asType) {
        null, JsonToken.JSON_OBJECT -> value.toJsonObject()
        else -> throw IllegalArgumentException("type $asType not supported!")
    }

    fun Map<K, V>.toJsonObject(): JsonObject<Any?> {
        val map = HashMap<String, Any?>(size)
        for((key, value) in this) {
            // Each key adapter must return a String when asked for JsonToken.STRING, because the
            // result is cast to String. Each value uses its adapter's preferred JSON type.
            map[keysTypeManager.toJsonValue(key, JsonToken.STRING) as String] = valuesTypeManager.toJsonValue(value, valuesTypeManager.favoriteJsonType)
        }
        return map.toJsonObject()
    }
}
