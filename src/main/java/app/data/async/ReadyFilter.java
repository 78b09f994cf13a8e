/*
 * Predicate that maps a signal to true only when it is a Loading; readyOnly maps signal flows
 * through the shared INSTANCE.
 */
package app.data.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadyFilter extends Lambda implements Function1 {
	public static final ReadyFilter INSTANCE = new ReadyFilter();

	@Override
	public Object invoke(Object obj) {
		return ((Signal) obj) instanceof Loading;
	}

	public ReadyFilter() {
		super(1);
	}
}
