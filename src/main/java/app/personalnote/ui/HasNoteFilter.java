package app.personalnote.ui;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.entity.Entity;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function1;

/**
 * A {@link Function1} which returns {@code true} if the signal is a {@link Loaded} whose tagged data holds an entity
 */
public final class HasNoteFilter implements Function1<Signal<? extends TaggedData<? extends Entity>>, Boolean> {
	public static final HasNoteFilter INSTANCE = new HasNoteFilter();
	@Override
	public Boolean invoke(Signal<? extends TaggedData<? extends Entity>> it) {
		// A Loaded value must not itself be null, or the cast and field read throw
		// NullPointerException.
		return it instanceof Loaded && ((TaggedData<?>) ((Loaded<?>) it).value).data != null;
	}
}
