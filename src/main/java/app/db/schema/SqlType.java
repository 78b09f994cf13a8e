/*
 * SQLite column storage types, each holding its SQL keyword in sqlName.
 */
package app.db.schema;

public enum SqlType {
    TEXT("TEXT"),
    INTEGER("INTEGER"),
    REAL("REAL");

    public final String sqlName;

    private SqlType(String sqlName) {
		this.sqlName = sqlName;
	}

}
