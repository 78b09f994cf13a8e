package app.view.binding;

import android.widget.LinearLayout;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter sets orientation state of [LinearLayout].
 */
public final class OrientationSetter extends Lambda implements Function2<LinearLayout, Boolean, Unit> {
    public static final OrientationSetter INSTANCE = new OrientationSetter();

    public OrientationSetter() {
        super(2);
    }

    public Unit invoke(LinearLayout receiver, Boolean vertical) {
        Intrinsics.f(receiver,"$receiver");
        // true maps to 1 (VERTICAL) and false to 0 (HORIZONTAL); a null Boolean throws when
        // unboxed.
        receiver.setOrientation(vertical ? 1 : 0);
        return Unit.a;
    }
}
