/*
 * Sets the alpha applied to an image view's drawable.
 */
package app.view.binding;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [ImageView.setImageAlpha] method.
 */
public final class ImageAlphaSetter extends Lambda<Unit> implements Function2<ImageView, Integer, Unit> {
    public static final ImageAlphaSetter INSTANCE = new ImageAlphaSetter();

    public ImageAlphaSetter() {
        super(2);
    }

    public Unit invoke(ImageView receiver, Integer alpha) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // alpha is unboxed, so it must be non-null. A value of 0 hides the image and 255 shows it
        // fully; only the drawable fades, not the view's background.
        receiver.setImageAlpha(alpha);
        return Unit.INSTANCE;
    }
}
