/*
 * Names the three table constraint kinds, each paired with its SQL keyword.
 */
package app.db.schema;

public enum ConstraintKind {
	PRIMARY("PRIMARY KEY"), INDEX("INDEX"), UNIQUE("UNIQUE");
	
	private ConstraintKind(String sqlName) {
	}

}
