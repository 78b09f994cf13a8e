/*
 * Maps an EntityVideo_Aggregation to the locale of its video by flat-mapping the video Observable
 * through VideoLocaleSelector.INSTANCE. It has no state, and callers share it through INSTANCE.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLocaleAggregateSelector extends Lambda<Observable<? extends Locale>> implements Function1<EntityVideo_Aggregation, Observable<? extends Locale>> {
    public static final VideoLocaleAggregateSelector INSTANCE = new VideoLocaleAggregateSelector();

    public VideoLocaleAggregateSelector() {
        super(1);
    }

    @Override
    public Observable<? extends Locale> invoke(EntityVideo_Aggregation entityVideo_Aggregation) {
        Intrinsics.checkNotNullParameter(entityVideo_Aggregation, "v");
        // The locale Observable from each video source is flattened into the result.
        return entityVideo_Aggregation.getVideo().flatMap(VideoLocaleSelector.INSTANCE);
    }
}
