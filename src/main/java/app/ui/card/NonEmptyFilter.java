package app.ui.card;

import java.util.Collection;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * True for a loaded, non-empty collection; false while loading, on error, and for a null or empty
 * one.
 */
public final class NonEmptyFilter extends Lambda<Boolean> implements Function1<Signal<? extends Collection<?>>, Boolean> {
	public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

	public NonEmptyFilter() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends Collection<?>> signal) {
		if (signal instanceof Loaded) {
			Collection<?> value = (Collection<?>) ((Loaded) signal).value;
			return value != null && !value.isEmpty();
		}
		return false;
	}
}
