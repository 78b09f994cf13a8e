package app.view.binding;

import android.widget.ImageView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [ImageView.setImageAlpha] method.
 */
public final class ImageAlphaSetter extends Lambda implements Function2<ImageView, Integer, Unit> {
    public static final ImageAlphaSetter INSTANCE = new ImageAlphaSetter();

    public ImageAlphaSetter() {
        super(2);
    }

    public Unit invoke(ImageView receiver, Integer alpha) {
        Intrinsics.f(receiver,"$receiver");
        // Expects 0 for transparent through 255 for opaque; a null Integer throws when unboxed.
        receiver.setImageAlpha(alpha);
        return Unit.a;
    }
}
