/*
 * Maps a VideoSource to the observable of its Locale, as a chained step whose WorkContext receiver
 * is checked but unused. Both arguments must be non-null, and INSTANCE is a shared stateless copy.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.VideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoLocaleSelector
extends Lambda<Observable<? extends Locale>> implements Function2<WorkContext, VideoSource, Observable<? extends Locale>> {
    public static final VideoLocaleSelector INSTANCE = new VideoLocaleSelector();

    public VideoLocaleSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Locale> invoke(WorkContext $this$then, VideoSource it) {
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter(it, "it");
        // The observable is returned as is, with no fallback.
        return it.getLocale();
    }
}
