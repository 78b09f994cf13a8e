/*
 * Selects one id observable from a tagged Show: tmdbIdSelector (variant 0) reads getTmdbShowId,
 * traktIdSelector (variant 1) reads getTraktId, and tvdbIdSelector (variant 2) reads
 * getTheTvdbShowId. Each variant returns the show's observable as it is, with no null fallback.
 * The receiver is checked but not otherwise used.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends Long>> {

	public static final ShowIdSelector tmdbIdSelector = new ShowIdSelector(0);

	public static final ShowIdSelector traktIdSelector = new ShowIdSelector(1);

	public static final ShowIdSelector tvdbIdSelector = new ShowIdSelector(2);

	public final int variant;

	public ShowIdSelector(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public final Observable<? extends Long> invoke(WorkContext $receiver, TaggedData<? extends Show> taggedData) {
		switch (this.variant) {
			case 0:
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				Intrinsics.checkNotNullParameter(taggedData, "it");
				// taggedData.data is cast to Show, and null data throws a NullPointerException
				// when the accessor is called.
				return ((Show) taggedData.data).getTmdbShowId();
			case 1:
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				Intrinsics.checkNotNullParameter(taggedData, "it");
				return ((Show) taggedData.data).getTraktId();
			case 2:
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				Intrinsics.checkNotNullParameter(taggedData, "it");
				return ((Show) taggedData.data).getTheTvdbShowId();
			default:
				throw null;
		}
	}
}
