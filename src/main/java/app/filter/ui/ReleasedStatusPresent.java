/*
 * Set predicate of the movie status picker in MovieShowFilters. It scans the chosen statuses and
 * compares each one with the entity behind the RELEASED static status.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.MovieStatus;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleasedStatusPresent extends Lambda<Boolean> implements Function1<Set<? extends MovieStatus>, Boolean> {
	public static final ReleasedStatusPresent INSTANCE = new ReleasedStatusPresent();

	public ReleasedStatusPresent() {
		super(1);
	}

	// true when the set holds at least one status other than released
	public final Boolean invoke(Set<? extends MovieStatus> set) {
		// Stays false for null and empty sets, because the loop never runs for them.
		boolean result = false;
		boolean hasOtherStatus;
		if(set != null) {
			// The labeled block lets break skip the assignment of false below. The loop stops at
			// the first non-released status, so a set such as {RELEASED, X} yields true, while
			// {RELEASED} yields false.
			search: {
				if(!set.isEmpty()) {
					Iterator iterator = set.iterator();

					while(iterator.hasNext()) {
						MovieStatus it = (MovieStatus)iterator.next();
						// Intrinsics.areEqual compares with equals and tolerates null elements.
						if(!Intrinsics.areEqual(it, MovieStatus.StaticMovieStatus.RELEASED.getEntity())) {
							hasOtherStatus = true;
							break search;
						}
					}
				}

				hasOtherStatus = false;
			}

			if(hasOtherStatus) {
				result = true;
			}
		}

		return Boolean.valueOf(result);
	}
}
