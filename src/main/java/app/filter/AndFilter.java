/*
 * Logical AND over child filters: combine flat-maps one filter's result through AndFilterCombiner,
 * so the next filter's observable is built only while results are true. Both withFilters and the
 * registered factory rebuild an AndFilter from a new list, under the id "and".
 */
package app.filter;

import androidx.annotation.NonNull;

import app.data.async.Observable;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class AndFilter extends CompositeFilterType {

	public AndFilter(@NonNull List<? extends Filter2> filters) {
		super("and", "e53ee113-dd58-11e6-8744-4YN5662iKKUJxeE4U6pjxTJz", filters);
	}

	@Override
	@NonNull
	public Observable<Boolean> combine(@NonNull Observable<Boolean> oneFilterMatches, @NonNull Function0<? extends Observable<Boolean>> nextFilterMatches) {
		// Example: results true then false make the second observable the outcome, false; a first
		// false yields false without building the second observable at all.
		return oneFilterMatches.flatMap(new AndFilterCombiner(nextFilterMatches));
	}

	@NonNull
	@Override
	public CompositeFilterType withFilters(@NonNull List<? extends Filter2> newFilters) {
		// Returns a fresh AndFilter rather than changing this one, so existing instances keep
		// their child list.
		return new AndFilter(newFilters);
	}

	public static final class AndFilterFactory extends CompositeFilterFactory<CompositeFilterType> {
		/**
		 * Shared singleton stored under "and" in Filter2's factory map.
		 */
		public static final AndFilterFactory INSTANCE = new AndFilterFactory();

		@NonNull
		@Override
		public CompositeFilterType build(@NonNull List<? extends Filter2> filters) {
			return new AndFilter(filters);
		}
	}

}
