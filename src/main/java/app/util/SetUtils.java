package app.util;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Sets built from their items.
 */
public final class SetUtils {

	private SetUtils() {
	}

	/**
	 * A set of the items, in their order; an item given twice is kept once.
	 */
	@SafeVarargs
	public static <T> LinkedHashSet<T> set(T... items) {
		return new LinkedHashSet<>(Arrays.asList(items));
	}
}
