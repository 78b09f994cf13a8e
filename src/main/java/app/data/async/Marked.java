/*
 * Observable marker type that adds no members of its own.
 */
package app.data.async;

public interface Marked<T> extends Observable<T> {}
