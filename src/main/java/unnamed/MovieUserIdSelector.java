package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads ids from the Movie held in TaggedData.data, which is cast without a check. Variant 0 gives
 * the TMDB id and variant 1 the Trakt id.
 */
public final class MovieUserIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends Long>> {
    public final int variant;
    public static final MovieUserIdSelector tmdbIdSelector = new MovieUserIdSelector(0);
    public static final MovieUserIdSelector traktIdSelector = new MovieUserIdSelector(1);

    public MovieUserIdSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext obj, TaggedData<? extends Movie> obj2) {
        int i = this.variant;
        if (i == 0) {
            WorkContext workContext = (WorkContext) obj;
            TaggedData taggedData = (TaggedData) obj2;
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(taggedData, "it");
            // Only data is used; any other field of TaggedData is ignored.
            return ((Movie) taggedData.data).getTmdbMovieId();
        } else if (i == 1) {
            WorkContext workContext2 = (WorkContext) obj;
            TaggedData taggedData2 = (TaggedData) obj2;
            Intrinsics.checkNotNullParameter(workContext2, "$receiver");
            Intrinsics.checkNotNullParameter(taggedData2, "it");
            return ((Movie) taggedData2.data).getTraktId();
        } else {
            throw null;
        }
    }
}
