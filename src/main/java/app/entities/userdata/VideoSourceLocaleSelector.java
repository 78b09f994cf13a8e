/*
 * Maps a VideoSource to the observable of its Locale entity. VideoNameSelector flattens a video's
 * source through this shared INSTANCE as the first step of its chain.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.VideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoSourceLocaleSelector extends Lambda<Observable<? extends Locale>> implements Function2<WorkContext, VideoSource, Observable<? extends Locale>> {
    public static final VideoSourceLocaleSelector INSTANCE = new VideoSourceLocaleSelector();

    public VideoSourceLocaleSelector() {
        super(2);
    }

    @Override
    public final Observable<? extends Locale> invoke(WorkContext workContext, VideoSource videoSource) {
        // The WorkContext is only null-checked and is not used otherwise.
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(videoSource, "it");
        return videoSource.getLocale();
    }
}
