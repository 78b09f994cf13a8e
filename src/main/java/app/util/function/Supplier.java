package app.util.function;

/**
 * Supplies a value.
 */
@FunctionalInterface
public interface Supplier <T> {
	/**
	 * Produces a value on demand; declares no checked exceptions.
	 */
	T get();
}
