/*
 * Reads a view's horizontal scale factor and returns it as a boxed Float.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [View] to its x scale.
 */
public final class ScaleXGetter extends Lambda<Float> implements Function1<View, Float> {
    public static final ScaleXGetter INSTANCE = new ScaleXGetter();

    public ScaleXGetter() {
        super(1);
    }

    public Float invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // A value of 1 means unscaled. The value matches what ScaleXSetter and ScaleXAnimator
        // take.
        return Float.valueOf(receiver.getScaleX());
    }
}
