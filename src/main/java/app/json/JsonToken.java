/*
 * Names the seven kinds of JSON value, from null through arrays.
 */
package app.json;

public enum JsonToken {
    NULL,
    STRING,
    INT,
    REAL,
    BOOLEAN,
    JSON_OBJECT,
    JSON_ARRAY,
}
