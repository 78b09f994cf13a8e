/*
 * Maps a Movie to the observable list of its aggregated video entities by delegating to
 * YoutubeVideosKt.getYoutubeVideos. The WorkContext receiver is null-checked but unused, and
 * INSTANCE is shared because the class keeps no state.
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

public final class MovieAggregationMapper
extends Lambda<Observable<? extends List<? extends EntityVideo_Aggregation>>> implements Function2<WorkContext, Movie, Observable<? extends List<? extends EntityVideo_Aggregation>>> {
    public static final MovieAggregationMapper INSTANCE = new MovieAggregationMapper();

    public MovieAggregationMapper() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends EntityVideo_Aggregation>> invoke(WorkContext $this$then, Movie it) {
        Intrinsics.checkNotNullParameter($this$then, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both arguments are checked above, so the helper never gets a null movie from here.
        return YoutubeVideosKt.getYoutubeVideos(it);
    }
}
