package app.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [ImageView] to its [android.graphics.drawable.Drawable].
 */
public final class DrawableGetter extends Lambda implements Function1<ImageView, Drawable> {
    public static final DrawableGetter INSTANCE = new DrawableGetter();

    public DrawableGetter() {
        super(1);
    }

    public Drawable invoke(ImageView receiver) {
        Intrinsics.f(receiver,"$receiver");
        // Returns null when the image view has no drawable, so callers must accept a null result.
        return receiver.getDrawable();
    }
}
