/*
 * Returns the drawable an image view currently shows, which is null when no drawable is set.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [ImageView] to its [android.graphics.drawable.Drawable].
 */
public final class DrawableGetter extends Lambda<Drawable> implements Function1<ImageView, Drawable> {
    public static final DrawableGetter INSTANCE = new DrawableGetter();

    public DrawableGetter() {
        super(1);
    }

    public Drawable invoke(ImageView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The result is returned without a check, so callers must handle null. ScaleTypeGetter, by
        // contrast, rejects a null value.
        return receiver.getDrawable();
    }
}
