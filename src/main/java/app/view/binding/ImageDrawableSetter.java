package app.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [ImageView.setImageDrawable] method.
 */
public final class ImageDrawableSetter extends Lambda implements Function2<ImageView, Drawable, Unit> {
    public static final ImageDrawableSetter INSTANCE = new ImageDrawableSetter();

    public ImageDrawableSetter() {
        super(2);
    }

    public Unit invoke(ImageView receiver, Drawable drawable) {
        Intrinsics.f(receiver,"$receiver");
        // A null drawable is forwarded as is and leaves the view with no image; no null check is
        // made here.
        receiver.setImageDrawable(drawable);
        return Unit.a;
    }
}
