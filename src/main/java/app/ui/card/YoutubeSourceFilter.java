/*
 * Predicate over VideoSource for a transform step that returns true only for YoutubeVideoSource
 * instances, subclasses included. The WorkContext receiver is checked but unused, and INSTANCE is
 * a shared stateless copy.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.YoutubeVideoSource;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YoutubeSourceFilter
extends Lambda<Boolean> implements Function2<WorkContext, VideoSource, Boolean> {
    public static final YoutubeSourceFilter INSTANCE = new YoutubeSourceFilter();

    public YoutubeSourceFilter() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext $this$transform, VideoSource it) {
        Intrinsics.checkNotNullParameter($this$transform, "$this$transform");
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof YoutubeVideoSource;
    }
}
