/*
 * Three constants, SET_NULL, RESET_TO_DEFAULT and DROP, carrying no data.
 */
package app.entity;

public enum ForeignKeyAction {
    SET_NULL,
    RESET_TO_DEFAULT,
    DROP;

    private ForeignKeyAction() {
    }
}
