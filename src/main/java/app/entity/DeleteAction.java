/*
 * Delete behaviors for references; SetReferenceAttribute allows SET_NULL only when the target
 * accepts null.
 */
package app.entity;

public enum DeleteAction {
    SET_NULL,
    CASCADE;
}
