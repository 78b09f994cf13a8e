/*
 * Predicate that the collections dialog in MovieShowFilters pairs with CollectionItemMapper; it
 * reports whether the chosen collection set holds anything.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Collection;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionSetNotEmpty extends Lambda<Boolean> implements Function1<Set<? extends Collection>, Boolean> {
	public static final CollectionSetNotEmpty INSTANCE = new CollectionSetNotEmpty();

	public CollectionSetNotEmpty() {
		super(1);
	}

	public final Boolean invoke(Set<? extends Collection> set) {
		// Null is treated as empty, so both null and an empty set give false.
		return set != null && !set.isEmpty();
	}
}
