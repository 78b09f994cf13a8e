package app.view.binding;

import android.view.View;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [View.setMinimumHeight] method.
 */
public final class MinimumHeightSetter extends Lambda implements Function2<View, Integer, Unit> {
    public static final MinimumHeightSetter INSTANCE = new MinimumHeightSetter();

    public MinimumHeightSetter() {
        super(2);
    }

    public Unit invoke(View receiver, Integer height) {
        Intrinsics.f(receiver,"$receiver");
        // The height is in pixels, and a null Integer throws NullPointerException when unboxed
        // here.
        receiver.setMinimumHeight(height);
        return Unit.a;
    }
}
