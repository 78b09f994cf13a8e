/*
 * Predicate paired with TvNetworkItemMapper in the TV networks dialog; it reports whether any
 * network is chosen.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.TvNetwork;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TvNetworkSetNotEmpty extends Lambda<Boolean> implements Function1<Set<? extends TvNetwork>, Boolean> {
	public static final TvNetworkSetNotEmpty INSTANCE = new TvNetworkSetNotEmpty();

	public TvNetworkSetNotEmpty() {
		super(1);
	}

	public final Boolean invoke(Set<? extends TvNetwork> set) {
		// Null counts as empty, so null and an empty set both give false.
		return set != null && !set.isEmpty();
	}
}
