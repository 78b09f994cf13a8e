package app.view.binding;

import android.widget.ImageView;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [ImageView] to its alpha value.
 */
public final class ImageAlphaGetter extends Lambda implements Function1<ImageView, Integer> {
    public static final ImageAlphaGetter INSTANCE = new ImageAlphaGetter();

    public ImageAlphaGetter() {
        super(1);
    }

    public Integer invoke(ImageView receiver) {
        Intrinsics.f(receiver,"$receiver");
        // Image alpha runs from 0 (transparent) to 255 (opaque), separate from the view's own
        // alpha.
        return receiver.getImageAlpha();
    }
}
