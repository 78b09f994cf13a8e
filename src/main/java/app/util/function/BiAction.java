/*
 * Callback that consumes two values and returns nothing.
 */
package app.util.function;

@FunctionalInterface
public interface BiAction <T, U> {
     void accept(T t, U u);
}
