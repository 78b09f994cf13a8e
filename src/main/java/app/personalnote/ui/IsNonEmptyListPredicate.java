package app.personalnote.ui;

import app.data.async.Loaded;
import app.data.async.Signal;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * A {@link Function1} for <b>any</b> collection type.<br><br>
 * It returns {@code true} if the signal is a {@link Loaded} and the value is neither {@code null} nor empty
 */
public final class IsNonEmptyListPredicate implements Function1<Signal<? extends Collection<?>>, Boolean> {

	public static final IsNonEmptyListPredicate INSTANCE = new IsNonEmptyListPredicate();

	@Override
	public Boolean invoke(Signal<? extends Collection<?>> it) {
		if (it instanceof Loaded) {
			final Collection<?> list = (Collection<?>) ((Loaded<?>) it).value;
			return list != null && !list.isEmpty();
		} else {
			return false;
		}
	}
}
