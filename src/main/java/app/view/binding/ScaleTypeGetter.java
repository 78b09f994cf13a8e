/*
 * Reads how an image view scales its drawable into its bounds.
 */
package app.view.binding;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [ImageView] to its [ImageView.ScaleType].
 */
public final class ScaleTypeGetter extends Lambda<ImageView.ScaleType> implements Function1<ImageView, ImageView.ScaleType> {
    public static final ScaleTypeGetter INSTANCE = new ScaleTypeGetter();

    public ScaleTypeGetter() {
        super(1);
    }

    public ImageView.ScaleType invoke(ImageView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        ImageView.ScaleType scaleType = receiver.getScaleType();
        // Throws if the platform returns null, so callers always receive a non-null scale type
        // that they can pass back to ImageView.setScaleType.
        Intrinsics.checkExpressionValueIsNotNull(scaleType, "getScaleType()");
        return scaleType;
    }
}
