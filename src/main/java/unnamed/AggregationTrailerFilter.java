/*
 * Applies the function in prop to a video aggregation and turns its result into a value that
 * callers can filter or sort on, as chosen by mode. Mode 0 yields true unless the selected video
 * type equals the trailer type. Mode 1 returns the selected value unchanged, as a Comparable. Mode
 * 2 returns a negated count.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.VideoType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationTrailerFilter extends Lambda<Comparable<?>> implements Function1<EntityVideo_Aggregation, Comparable<?>> {

	/**
	 * Holds a Function1 that is cast and applied on every call. It must return a VideoType for
	 * mode 0, a Comparable for mode 1, and a Long or null for mode 2.
	 */
	public final Object prop;
	public final int mode;

	public AggregationTrailerFilter(int i, Object selector) {
		super(1);
		mode = i;
		prop = selector;
	}

	@Override
	public final Comparable<?> invoke(EntityVideo_Aggregation aggregation) {
		switch (this.mode) {
			case 0: {
				Intrinsics.checkParameterIsNotNull(aggregation, "it");
				Function1 selector = (Function1) prop;

				VideoType videoType = (VideoType) selector.invoke(aggregation);
				VideoType trailer = VideoType.StaticVideoType.TRAILER.getEntity();

				return !Intrinsics.areEqual(videoType, trailer);
			}
			case 1: {
				Intrinsics.checkParameterIsNotNull(aggregation, "it");
				Function1 selector = (Function1) prop;

				return (Comparable) selector.invoke(aggregation);
			}
			case 2: {
				Intrinsics.checkParameterIsNotNull(aggregation, "it");
				Function1 selector = (Function1) prop;

				// A null count counts as 0. For example, counts 5 and 3 become -5 and -3, so 5
				// comes first in ascending order.
				Long count = (Long) selector.invoke(aggregation);
				// Negated so that larger values sort first
				return -(count != null ? count.longValue() : 0L);
			}
			default:
				throw null;
		}
	}
}
