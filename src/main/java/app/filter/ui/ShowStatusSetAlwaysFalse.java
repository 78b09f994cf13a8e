/*
 * Set predicate of the show status picker in MovieShowFilters; unlike the other predicates, it
 * ignores its input.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.ShowStatus;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowStatusSetAlwaysFalse extends Lambda<Boolean> implements Function1<Set<? extends ShowStatus>, Boolean> {
	public static final ShowStatusSetAlwaysFalse INSTANCE = new ShowStatusSetAlwaysFalse();

	public ShowStatusSetAlwaysFalse() {
		super(1);
	}

	public final Boolean invoke(Set<? extends ShowStatus> set) {
		// Returns false for every input, including null and non-empty sets.
		return false;
	}
}
