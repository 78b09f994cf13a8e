package app.view.binding;

import android.view.View;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter sets rotation of an [View].
 */
public final class RotationSetter extends Lambda implements Function2<View, Float, Unit> {
    public static final RotationSetter INSTANCE = new RotationSetter();

    public RotationSetter() {
        super(2);
    }

    public Unit invoke(View receiver, Float rotation) {
        Intrinsics.f(receiver,"$receiver");
        // Degrees, positive clockwise, replacing any earlier rotation; a null Float throws when
        // unboxed.
        receiver.setRotation(rotation);
        return Unit.a;
    }
}
