/*
 * Derives a Long observable from an entity video aggregation. viewCountSelector (variant 0)
 * flat-maps the aggregation's video observable through YoutubeViewCountSelector, and
 * sortOrderSelector (variant 1) returns the aggregation's own sort order.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;

import app.data.async.Observable;
import app.entities.userdata.YoutubeViewCountSelector;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoSortKeySelector extends Lambda<Observable<? extends Long>> implements Function1<EntityVideo_Aggregation, Observable<? extends Long>> {

	public static final VideoSortKeySelector viewCountSelector = new VideoSortKeySelector(0);

	public static final VideoSortKeySelector sortOrderSelector = new VideoSortKeySelector(1);

	public final int variant;

	public VideoSortKeySelector(int variant) {
		super(1);
		this.variant = variant;
	}

	@Override
	public final Observable<? extends Long> invoke(EntityVideo_Aggregation v) {
		if (this.variant == 0) {
			Intrinsics.checkNotNullParameter(v, "v");
			// The count comes from the video observable through YoutubeViewCountSelector.INSTANCE,
			// not from a field on the aggregation itself.
			return v.getVideo().flatMap(YoutubeViewCountSelector.INSTANCE);
		} else if (this.variant == 1) {
			Intrinsics.checkNotNullParameter(v, "v");
			return v.getSortOrder();
		} else {
			throw null;
		}
	}
}
