/*
 * Sets a view's rotation in degrees at once, without animation. RotationAnimator is the animated
 * form.
 */
package app.view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter sets rotation of an [View].
 */
public final class RotationSetter extends Lambda<Unit> implements Function2<View, Float, Unit> {
    public static final RotationSetter INSTANCE = new RotationSetter();

    public RotationSetter() {
        super(2);
    }

    public Unit invoke(View receiver, Float rotation) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // rotation is unboxed, so it must be non-null. Positive values turn the view clockwise.
        receiver.setRotation(rotation);
        return Unit.INSTANCE;
    }
}
