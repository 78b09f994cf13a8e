/*
 * Predicate over image types that accepts only the type fixed at construction, taking a
 * WorkContext as its first argument.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ImageType;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageTypeFilter extends Lambda<Boolean> implements Function2<WorkContext, ImageType, Boolean> {
    /**
     * If this is null, no call can match, because invoke rejects a null type before comparing.
     */
    public final ImageType expected;

    public ImageTypeFilter(ImageType clickContext) {
        super(2);
        this.expected = clickContext;
    }

    @Override
    public final Boolean invoke(WorkContext workContext, ImageType imageType) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(imageType, "it");
        // True only when the type equals the expected one.
        return Boolean.valueOf(Intrinsics.areEqual(imageType, this.expected));
    }
}
