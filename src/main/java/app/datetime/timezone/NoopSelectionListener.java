/*
 * Provides one shared listener that ignores its argument and returns Unit, used as the default
 * option-selected callback.
 */
package app.datetime.timezone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A listener that does nothing.
 */
public final class NoopSelectionListener extends Lambda implements Function1 {

	public static final NoopSelectionListener instance = new NoopSelectionListener();

	@Override
	public Object invoke(Object val) {
		return Unit.INSTANCE;
	}

	public NoopSelectionListener() {
		super(1);
	}
}
