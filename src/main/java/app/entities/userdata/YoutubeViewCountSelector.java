package app.entities.userdata;

import com.syvorix.android.femaentities.entities.VideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Stateless shared selector that reads a video source's view count as an observable. The work
 * context is not used.
 */
public final class YoutubeViewCountSelector extends Lambda implements Function2<WorkContext, VideoSource, Observable<? extends Long>> {
    public static final YoutubeViewCountSelector INSTANCE = new YoutubeViewCountSelector();

    public YoutubeViewCountSelector() {
        super(2);
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, VideoSource videoSource) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(videoSource, "it");
        return videoSource.getYoutubeViewCount();
    }
}
