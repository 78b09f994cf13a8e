/*
 * Maps a movie to the observable list of its YouTube video aggregations through
 * YoutubeVideosKt.getYoutubeVideos, for use as a flatMap function. INSTANCE is a shared instance
 * with no state.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.YoutubeVideosKt;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieAggregationLookup extends Lambda<Observable<? extends List<? extends EntityVideo_Aggregation>>> implements Function2<WorkContext, Movie, Observable<? extends List<? extends EntityVideo_Aggregation>>> {

    public static final MovieAggregationLookup INSTANCE = new MovieAggregationLookup();

    public MovieAggregationLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends List<? extends EntityVideo_Aggregation>> invoke(WorkContext $receiver, Movie it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Unlike the locale and certification lookups, a null movie is not mapped to a NULL state;
        // it throws.
        Intrinsics.checkNotNullParameter(it, "it");
        return YoutubeVideosKt.getYoutubeVideos(it);
    }
}
