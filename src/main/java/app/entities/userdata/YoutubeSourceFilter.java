/*
 * Tests whether a VideoSource is a YoutubeVideoSource, as a shared two-argument function whose
 * first argument is the WorkContext receiver.
 */
package app.entities.userdata;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.YoutubeVideoSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeSourceFilter extends Lambda<Boolean> implements Function2<WorkContext, VideoSource, Boolean> {
    public static final YoutubeSourceFilter INSTANCE = new YoutubeSourceFilter();

    public YoutubeSourceFilter() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext workContext, VideoSource videoSource) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(videoSource, "it");
        // The instanceof test also counts any subclass of YoutubeVideoSource as a YouTube source;
        // any other source gives false.
        return Boolean.valueOf(videoSource instanceof YoutubeVideoSource);
    }
}
