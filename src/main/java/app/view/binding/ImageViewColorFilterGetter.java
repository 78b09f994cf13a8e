/*
 * Reads an ImageView's current color filter as a Function1. It is the read half paired with
 * ImageViewColorFilterSetter, and its INSTANCE holds no state.
 */
package app.view.binding;

import android.graphics.ColorFilter;
import android.widget.ImageView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageViewColorFilterGetter extends Lambda<ColorFilter> implements Function1<ImageView, ColorFilter> {
    public static final ImageViewColorFilterGetter INSTANCE = new ImageViewColorFilterGetter();

    public ImageViewColorFilterGetter() {
        super(1);
    }

    @Override
    public final ColorFilter invoke(ImageView $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The result is null when no filter has been set, and the setter accepts that null back.
        return $receiver.getColorFilter();
    }
}
