/*
 * Maps an EntityVideo_Aggregation to a Boolean Observable that tells whether its video is a
 * YouTube source, by applying YoutubeSourceFilter through mapSafe.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeAggregateFilter extends Lambda<Observable<? extends Boolean>> implements Function1<EntityVideo_Aggregation, Observable<? extends Boolean>> {
    public static final YoutubeAggregateFilter INSTANCE = new YoutubeAggregateFilter();

    public YoutubeAggregateFilter() {
        super(1);
    }

    @Override
    public Observable<? extends Boolean> invoke(EntityVideo_Aggregation entityVideo_Aggregation) {
        Intrinsics.checkNotNullParameter(entityVideo_Aggregation, "v");
        // mapSafe applies the plain Boolean function to the video, not an Observable-returning
        // one.
        return entityVideo_Aggregation.getVideo().mapSafe(YoutubeSourceFilter.INSTANCE);
    }
}
