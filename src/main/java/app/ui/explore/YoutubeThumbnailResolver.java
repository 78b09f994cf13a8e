/*
 * Picks the thumbnail observable for a video source. An image from the first Images_Aggregation
 * takes priority. When the set is empty, the result falls back to thumbnails built from the
 * source's YouTube video id by YoutubeThumbnailSources. A null set, or a null result from either
 * branch, yields ConstantValueState.NULL.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.YoutubeVideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YoutubeThumbnailResolver extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, Set<? extends Images_Aggregation>, Observable<? extends Image2>> {
    public final YoutubeVideoSource source;

    public YoutubeThumbnailResolver(YoutubeVideoSource youtubeVideoSource) {
        super(2);
        this.source = youtubeVideoSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends Image2> invoke(WorkContext work, Set<? extends Images_Aggregation> set) {
        Observable<? extends Image2> transform;
        Intrinsics.checkParameterIsNotNull(work, "$this$then");
        if (set != null) {
            // Example: an empty set with id "abc" maps to an image whose sources are the four
            // thumbnail sizes for "abc". When the set has any element, the id is not read at all.
            if (set.isEmpty()) {
                YoutubeVideoSource youtubeVideoSource = this.source;
                Observable<? extends String> youtubeVideoSourceId = youtubeVideoSource.getYoutubeVideoSourceId();
                transform = youtubeVideoSourceId.mapTo(YoutubeThumbnailSources.INSTANCE);
            } else {
                // first() cannot throw here because the set was just checked to be non-empty.
                // toImageAttribute adapts the entity's image observable to an Image2 observable.
                transform = ImageAttributesKt.toImageAttribute(((Images_Aggregation) CollectionsKt.first(set)).getImage());
            }
            if (transform != null) {
                return transform;
            }
        }
        return ConstantValueState.NULL;
    }
}
