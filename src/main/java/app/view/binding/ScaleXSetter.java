/*
 * Sets a view's horizontal scale about its pivot at once, without animation.
 */
package app.view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter sets x scale of an [View].
 */
public final class ScaleXSetter extends Lambda<Unit> implements Function2<View, Float, Unit> {
    public static final ScaleXSetter INSTANCE = new ScaleXSetter();

    public ScaleXSetter() {
        super(2);
    }

    public Unit invoke(View receiver, Float scale) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // scale is unboxed, so it must be non-null. A value of 0 draws the view with no width,
        // while its layout size stays the same.
        receiver.setScaleX(scale);
        return Unit.INSTANCE;
    }
}
