/*
 * Callback that consumes one value and returns nothing.
 */
package app.util.function;

@FunctionalInterface
public interface Action <T> {
	void accept(T t);
}
