/*
 * Predicate that maps a signal to true only when it is a Loaded; valueOnly maps signal flows
 * through the shared INSTANCE.
 */
package app.data.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueFilter extends Lambda implements Function1 {
	public static final ValueFilter INSTANCE = new ValueFilter();

	@Override
	public Object invoke(Object obj) {
		return ((Signal) obj) instanceof Loaded;
	}

	public ValueFilter() {
		super(1);
	}
}
