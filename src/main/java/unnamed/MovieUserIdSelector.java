/*
 * Reads a Movie's TMDB or Trakt id observable out of TaggedData, whose data field holds the movie,
 * as a two-argument function with a WorkContext. Variant 0 returns the TMDB id and variant 1 the
 * Trakt id; other variants throw a NullPointerException.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieUserIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends Long>> {
    public final int variant;
    public static final MovieUserIdSelector tmdbIdSelector = new MovieUserIdSelector(0);
    public static final MovieUserIdSelector traktIdSelector = new MovieUserIdSelector(1);

    public MovieUserIdSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(taggedData, "it");
            // data is cast to Movie here. The TaggedData wrapper is null-checked but its data
            // field is not, so a null movie fails on the getter call.
            return ((Movie) taggedData.data).getTmdbMovieId();
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(taggedData, "it");
            return ((Movie) taggedData.data).getTraktId();
        } else {
            throw null;
        }
    }
}
