/*
 * Predicate that maps a signal to true only when it is a NotLoaded; errorOnly maps signal flows
 * through the shared INSTANCE.
 */
package app.data.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorFilter extends Lambda implements Function1 {
	public static final ErrorFilter INSTANCE = new ErrorFilter();

	@Override
	public Object invoke(Object obj) {
		return ((Signal) obj) instanceof NotLoaded;
	}

	public ErrorFilter() {
		super(1);
	}
}
