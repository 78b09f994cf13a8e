package app.json

/**
 * The value as JSON text, compact unless asked otherwise.
 */
fun Any?.serialize(compact: Boolean = true, indent: String = if (compact) "" else "\t"): String =
	JsonSerializer.serialize(this, compact, indent)

/**
 * A JsonObject of the map, each value converted to a JSON value; every key must be a String.
 */
@Suppress("UNCHECKED_CAST")
fun Map<*, *>.toJsonObject(): JsonObject<Any?> = JsonObject.fromMap(this) as JsonObject<Any?>

/**
 * The list as a read-only JsonArray, without copying it.
 */
fun <T> List<T>.toReadOnlyList(): JsonArray<T> = JsonArray(this)

/**
 * The map as a read-only JsonObject, without copying it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Map<String, *>.toReadOnlyMap(): JsonObject<T> = JsonObject(this as Map<String, T>)
