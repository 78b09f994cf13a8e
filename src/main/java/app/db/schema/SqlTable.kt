/*
 * Wraps a table name as a SQL fragment that writes it between backticks and builds DROP TABLE
 * statements; equality ignores case.
 */
package app.db.schema

class SqlTable(val tableName: String) : SqlFragment() {
	init {
		// Backticks are rejected because appendTo writes the name inside backticks without
		// escaping it.
		if (tableName.contains("`")) {
			throw IllegalArgumentException("tableName cannot contain '`' (Alt+096)!")
		}
	}
	val lowercaseName = tableName.lowercase()

	override fun dropClause(ifExists: Boolean) = StringBuilder("DROP TABLE ").append(
		if (ifExists) "IF EXISTS " else ""
	).append(render()).toString()

	override fun appendTo(stringBuilder: StringBuilder) {
		stringBuilder.append('`').append(tableName).append('`')
	}

	// Tables are equal when their names match ignoring case.
	override fun equals(other: Any?) = other?.javaClass == SqlTable::class.java &&
			lowercaseName == (other as SqlTable).lowercaseName
	override fun hashCode() = lowercaseName.hashCode()
}
