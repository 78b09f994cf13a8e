package app.personalnote.ui;

import app.data.async.Loaded;
import app.data.async.Signal;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * A {@link Function1} for <b>any</b> collection type, the counterpart of
 * {@link IsNonEmptyListPredicate}.<br><br>
 * It returns {@code true} only once the signal is a {@link Loaded} whose value is {@code null} or
 * empty: while loading, or on an error, it returns {@code false}, so only a loaded value hides.
 */
public final class IsEmptyListPredicate implements Function1<Signal<? extends Collection<?>>, Boolean> {

	public static final IsEmptyListPredicate INSTANCE = new IsEmptyListPredicate();

	@Override
	public Boolean invoke(Signal<? extends Collection<?>> it) {
		if (it instanceof Loaded) {
			final Collection<?> list = (Collection<?>) ((Loaded<?>) it).value;
			return list == null || list.isEmpty();
		} else {
			return false;
		}
	}
}
