package app.view.binding;

import android.view.View;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [View] to its rotation.
 */
public final class RotationGetter extends Lambda implements Function1<View, Float> {
    public static final RotationGetter INSTANCE = new RotationGetter();

    public RotationGetter() {
        super(1);
    }

    public Float invoke(View receiver) {
        Intrinsics.f(receiver,"$receiver");
        // Rotation is in degrees around the pivot point, boxed into a Float.
        return receiver.getRotation();
    }
}
