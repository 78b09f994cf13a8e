/*
 * Stateless function, used by VideoCard, that maps a VideoSource to its observable VideoType, from
 * which the card's label takes the type name.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.VideoType;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoTypeLookup extends Lambda<Observable<? extends VideoType>> implements Function2<WorkContext, VideoSource, Observable<? extends VideoType>> {
    public static final VideoTypeLookup INSTANCE = new VideoTypeLookup();

    public VideoTypeLookup() {
        super(2);
    }

    @Override
    public Observable<? extends VideoType> invoke(WorkContext $this$then, VideoSource it) {
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns the source's own type observable. The WorkContext is checked for null but not
        // otherwise used.
        return it.getType();
    }
}
