/*
 * Matches entities whose popularity for the given user is above a fixed threshold. Entities that
 * do not provide a popularity never match. The filter takes no configuration, so every instance
 * gets metadata with a null value.
 */
package app.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.accessor.PopularityProvider;
import data.result.transform.FlowKt;
import app.explore.GenericFilter;

public final class PopularFilter extends Filter2 {
	public PopularFilter() {
		super("popular", "7f5a9975-cc92-11e8-8ae5-vz1yd4LJMiMS6vAsl3mbWcOv");
	}

	public static final class PopularFilterFactory implements Filter2.Factory<Filter2> {
		public static final PopularFilterFactory INSTANCE = new PopularFilterFactory();

		@NonNull
		@Override
		public Filter2 create(@Nullable Object arguments) {
			// The config argument is ignored; every call returns a new, equivalent filter.
			return new PopularFilter();
		}
	}

	@NonNull
	@Override
	public GenericFilter createMetadata() {
		// No value part, so any two PopularFilter instances compare equal.
		return new GenericFilter(femaFilterTypeId, null);
	}

	@NonNull
	@Override
	public Observable<Boolean> matches(@NonNull User user, @NonNull Entity entity) {
		// Only PopularityProvider entities carry a popularity; all others get a constant false.
		if (entity instanceof PopularityProvider) {
			// The per-user popularity observable is mapped to a Boolean by the shared threshold
			// predicate.
			return ((PopularityProvider) entity).getPopularity(user).mapSafe(PopularityThresholdPredicate.INSTANCE);
		} else {
			return FlowKt.attributeOfValue(false);
		}
	}
}
