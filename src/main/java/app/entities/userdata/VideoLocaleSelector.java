/*
 * Maps a VideoSource to the Observable returned by its getLocale, as a shared two-argument
 * function whose first argument is the WorkContext receiver.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.VideoSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLocaleSelector extends Lambda<Observable<? extends Locale>> implements Function2<WorkContext, VideoSource, Observable<? extends Locale>> {
    public static final VideoLocaleSelector INSTANCE = new VideoLocaleSelector();

    public VideoLocaleSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Locale> invoke(WorkContext workContext, VideoSource videoSource) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(videoSource, "it");
        // A null receiver or source fails in the checks above, before getLocale is called.
        return videoSource.getLocale();
    }
}
