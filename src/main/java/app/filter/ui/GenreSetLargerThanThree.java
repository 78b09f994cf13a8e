/*
 * Set predicate passed to the genre picker in MovieShowFilters next to GenreItemMapper, where the
 * other pickers and dialogs receive a non-empty or status check instead.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Genre;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenreSetLargerThanThree extends Lambda<Boolean> implements Function1<Set<? extends Genre>, Boolean> {
	public static final GenreSetLargerThanThree INSTANCE = new GenreSetLargerThanThree();

	public GenreSetLargerThanThree() {
		super(1);
	}

	public final Boolean invoke(Set<? extends Genre> set) {
		// The bound is strict: three genres give false, four give true, and null gives false.
		return set != null && set.size() > 3;
	}
}
