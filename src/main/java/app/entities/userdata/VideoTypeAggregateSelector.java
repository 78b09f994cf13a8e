/*
 * Maps an EntityVideo_Aggregation to the type of its video by flat-mapping the video Observable
 * through VideoTypeSelector.INSTANCE. It has no state, and callers share it through INSTANCE.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.VideoType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTypeAggregateSelector extends Lambda<Observable<? extends VideoType>> implements Function1<EntityVideo_Aggregation, Observable<? extends VideoType>> {
    public static final VideoTypeAggregateSelector INSTANCE = new VideoTypeAggregateSelector();

    public VideoTypeAggregateSelector() {
        super(1);
    }

    @Override
    public Observable<? extends VideoType> invoke(EntityVideo_Aggregation entityVideo_Aggregation) {
        Intrinsics.checkNotNullParameter(entityVideo_Aggregation, "v");
        // The type Observable from each video source is flattened into the result.
        return entityVideo_Aggregation.getVideo().flatMap(VideoTypeSelector.INSTANCE);
    }
}
