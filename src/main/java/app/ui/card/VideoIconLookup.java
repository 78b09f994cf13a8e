/*
 * Stateless function, used by VideoCard, that turns a VideoSource into the observable thumbnail
 * image taken from ViewUtils.getVideoIcon.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.VideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoIconLookup extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, VideoSource, Observable<? extends Image2>> {
    public static final VideoIconLookup INSTANCE = new VideoIconLookup();

    public VideoIconLookup() {
        super(2);
    }

    @Override
    public Observable<? extends Image2> invoke(WorkContext $this$then, VideoSource it) {
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both arguments must be non-null. The WorkContext is only checked, and the observable
        // from getVideoIcon is returned unchanged.
        return ViewUtils.getVideoIcon(it);
    }
}
