package app.view.binding;

import android.view.ViewPropertyAnimator;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper animation creator using [ViewPropertyAnimator.rotation] method.
 */
public final class RotationAnimator extends Lambda implements Function2<ViewPropertyAnimator, Float, Unit> {
    public static final RotationAnimator INSTANCE = new RotationAnimator();

    public RotationAnimator() {
        super(2);
    }

    public Unit invoke(ViewPropertyAnimator receiver, Float size) {
        Intrinsics.f(receiver,"$receiver");
        // Sets an absolute target rotation in degrees, not a delta; the animation starts on its
        // own without start().
        receiver.rotation(size);
        return Unit.a;
    }
}
