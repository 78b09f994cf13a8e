/*
 * Replaces the drawable an image view shows.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [ImageView.setImageDrawable] method.
 */
public final class ImageDrawableSetter extends Lambda<Unit> implements Function2<ImageView, Drawable, Unit> {
    public static final ImageDrawableSetter INSTANCE = new ImageDrawableSetter();

    public ImageDrawableSetter() {
        super(2);
    }

    public Unit invoke(ImageView receiver, Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // A null drawable clears the image. DrawableResolver also returns null for a null id, so
        // passing its result here empties the view instead of failing.
        receiver.setImageDrawable(drawable);
        return Unit.INSTANCE;
    }
}
