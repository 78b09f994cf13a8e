/*
 * Logical OR over child filters: combine flat-maps one filter's result through OrFilterCombiner,
 * so the next filter's observable is built only while results are false. Both withFilters and the
 * registered factory rebuild an OrFilter from a new list, under the id "or".
 */
package app.filter;

import androidx.annotation.NonNull;

import app.data.async.Observable;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class OrFilter extends CompositeFilterType {
	public OrFilter(@NonNull List<? extends Filter2> filters) {
		super("or", "dd5d8bf8-dd58-11e6-8744-xva2DqOFxqDLvSK6NRtxyrCF", filters);
	}

	@Override
	@NonNull
	public Observable<Boolean> combine(@NonNull Observable<Boolean> oneFilterMatches, @NonNull Function0<? extends Observable<Boolean>> nextFilterMatches) {
		// Example: a first true yields true without building the next observable. A false, then
		// true, makes the second observable the outcome, true.
		return oneFilterMatches.flatMap(new OrFilterCombiner(nextFilterMatches));
	}

	@NonNull
	@Override
	public CompositeFilterType withFilters(@NonNull List<? extends Filter2> newFilters) {
		// Returns a fresh OrFilter, leaving this instance's child list as it was.
		return new OrFilter(newFilters);
	}

	public static final class OrFilterFactory extends CompositeFilterFactory<CompositeFilterType> {
		/**
		 * Shared singleton stored under "or" in Filter2's factory map.
		 */
		public static final OrFilterFactory INSTANCE = new OrFilterFactory();

		@NonNull
		@Override
		public CompositeFilterType build(@NonNull List<? extends Filter2> filters) {
			return new OrFilter(filters);
		}
	}
}
