/*
 * Maps a VideoSource to the observable returned by its getYoutubeViewCount, as a shared stateless
 * two-argument function.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.VideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YoutubeViewCountSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, VideoSource, Observable<? extends Long>> {
    public static final YoutubeViewCountSelector INSTANCE = new YoutubeViewCountSelector();

    public YoutubeViewCountSelector() {
        // The arity of 2 given to Lambda matches the WorkContext and VideoSource parameters.
        super(2);
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, VideoSource videoSource) {
        // The WorkContext must be non-null but is otherwise unused.
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(videoSource, "it");
        return videoSource.getYoutubeViewCount();
    }
}
