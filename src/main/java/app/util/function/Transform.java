package app.util.function;

/**
 * @param <T> The input param's type
 * @param <R> The return value type
 */
@FunctionalInterface
public interface Transform <T, R> {
	/**
	 * Converts one input into a result; declares no checked exceptions.
	 */
	R apply(T t);
	
}
