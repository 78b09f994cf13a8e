/*
 * Returns true only when a person-list signal is Loaded and its list holds at least one entry. Any
 * other signal state, a null list or an empty list gives false.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import com.syvorix.android.femaentities.entities.Person;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class HasPersons extends Lambda<Boolean> implements Function1<Signal<? extends List<? extends TaggedData<? extends Person>>>, Boolean> {

	public static final HasPersons INSTANCE = new HasPersons();

	public HasPersons() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends List<? extends TaggedData<? extends Person>>> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		Collection collection;
		// The assignment and cast run only after the instanceof test passes, so no non-loaded
		// signal is ever cast. For example, a Loaded signal carrying an empty list gives false.
		return it instanceof Loaded && (collection = (Collection) ((Loaded) it).value) != null && !collection.isEmpty();
	}
}
