/*
 * Function that combines two inputs into one result.
 */
package app.util.function;

@FunctionalInterface
public interface BiTransform <T, U, R> {
     R apply(T t, U u);
}
