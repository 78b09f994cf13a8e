/*
 * Maps a VideoSource to the Observable returned by its getType, as a shared two-argument function
 * whose first argument is the WorkContext receiver.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.VideoType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTypeSelector extends Lambda<Observable<? extends VideoType>> implements Function2<WorkContext, VideoSource, Observable<? extends VideoType>> {
    public static final VideoTypeSelector INSTANCE = new VideoTypeSelector();

    public VideoTypeSelector() {
        super(2);
    }

    @Override
    public Observable<? extends VideoType> invoke(WorkContext workContext, VideoSource videoSource) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(videoSource, "it");
        // A null receiver or source fails in the checks above, before getType is called.
        return videoSource.getType();
    }
}
