/*
 * Maps a VideoSource to the observable of its runtime as a TimeInterval, as a chained step whose
 * WorkContext receiver is checked but unused. A null argument throws at the checks, and INSTANCE
 * is shared since the class keeps no state.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.VideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoRuntimeSelector
extends Lambda<Observable<? extends TimeInterval>> implements Function2<WorkContext, VideoSource, Observable<? extends TimeInterval>> {
    public static final VideoRuntimeSelector INSTANCE = new VideoRuntimeSelector();

    public VideoRuntimeSelector() {
        super(2);
    }

    @Override
    public Observable<? extends TimeInterval> invoke(WorkContext $this$then, VideoSource it) {
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRuntime();
    }
}
