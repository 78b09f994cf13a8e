package app.db.types

import app.db.schema.SqlType
import app.json.JsonParser
import app.json.JsonToken

class EnumType<T : Enum<T>>
/**
 * Create a new enum type from its java class. Optionally, assign a fallback function that will handle
 * returning a value if there is no matching enum constant.
 */
constructor(enumClass: Class<T>, val defaultValue: ((String) -> T) = EnumNotFoundThrower(enumClass))
: TypeAdapter<T>(enumClass, SqlType.TEXT, JsonToken.STRING) {

	/**
	 * Finds a constant whose name matches, ignoring case. If there is
	 * no constant found, the fallback function will be invoked to handle it.
	 */
	fun findConstant(name: String): T = javaType.enumConstants.find { e -> e.name.equals(name, true) } ?: defaultValue(name)

	/**
	 * A non-string value, or a fallback that throws TypeConversionException, is reported as bad DB
	 * data.
	 */
	override fun fromDatabase(value: Any?): T =
			try { findConstant(value as String) }
			catch (unType: TypeConversionException) { throw IllegalStateException("Illegal data found in DB! ${value!!}", unType) }
			catch (unClass: ClassCastException) { throw IllegalStateException("Illegal data found in DB! ${value!!}", unClass) }

	override fun fromJson(reader: JsonParser): T = fromJsonValue(reader.readString())

	override fun fromJsonValue(value: Any?): T = when (value) {
		is String -> findConstant(value)
		else -> throw TypeConversionException("${value?.javaClass?.name} not supported for enum values!")
	}

	/**
	 * Constants are stored by name and looked up ignoring case, so renaming a constant orphans
	 * stored rows unless defaultValue handles the old name.
	 */
	override fun toDatabase(value: T): Any = value.name

	override fun toJsonValue(value: T, targetType: JsonToken?): Any
	{
		if (targetType == null || targetType == JsonToken.STRING)
			return value.name
		else throw IllegalArgumentException("Type $targetType not supported")
	}

}
