/*
 * Builds a value from JSON, told whether it came from the database.
 */
package app.entity;

public interface ValueFactory<T> {
	T create(String json, boolean fromDatabase);
}
