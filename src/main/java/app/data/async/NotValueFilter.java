/*
 * Predicate that maps a signal to true only when it is an Error; pendingOnly maps signal flows
 * through the shared INSTANCE.
 */
package app.data.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotValueFilter extends Lambda implements Function1 {
	public static final NotValueFilter INSTANCE = new NotValueFilter();

	@Override
	public Object invoke(Object obj) {
		return ((Signal) obj) instanceof Error;
	}

	public NotValueFilter() {
		super(1);
	}
}
