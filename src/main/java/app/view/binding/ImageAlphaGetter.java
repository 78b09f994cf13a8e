/*
 * Reads the alpha applied to an image view's drawable and returns it as a boxed Integer.
 */
package app.view.binding;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [ImageView] to its alpha value.
 */
public final class ImageAlphaGetter extends Lambda<Integer> implements Function1<ImageView, Integer> {
    public static final ImageAlphaGetter INSTANCE = new ImageAlphaGetter();

    public ImageAlphaGetter() {
        super(1);
    }

    public Integer invoke(ImageView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Values run from 0, fully transparent, to 255, fully opaque, the same range
        // ImageAlphaSetter accepts.
        return receiver.getImageAlpha();
    }
}
