/*
 * Function that ignores the view it gets and always returns ImageViewExtensions.emptyLoadable. The
 * shared INSTANCE serves every caller, since it holds no state.
 */
package app.cache.memory;

import android.widget.ImageView;

import app.data.async.Loading;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageViewClearer extends Lambda<Loading> implements Function1<ImageView, Loading> {
    public static final ImageViewClearer INSTANCE = new ImageViewClearer();

    public ImageViewClearer() {
        super(1);
    }

    @Override
    public Loading invoke(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        return ImageViewExtensions.emptyLoadable;
    }
}
