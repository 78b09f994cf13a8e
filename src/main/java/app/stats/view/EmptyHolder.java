/*
 * Declares a final class with no fields, methods or behavior.
 */
package app.stats.view;

public final class EmptyHolder {
}
