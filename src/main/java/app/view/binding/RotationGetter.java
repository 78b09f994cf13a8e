/*
 * Reads a view's rotation about its pivot, in degrees, and returns it as a boxed Float.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [View] to its rotation.
 */
public final class RotationGetter extends Lambda<Float> implements Function1<View, Float> {
    public static final RotationGetter INSTANCE = new RotationGetter();

    public RotationGetter() {
        super(1);
    }

    public Float invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Matches RotationSetter, so a value read here can be written back unchanged.
        return receiver.getRotation();
    }
}
