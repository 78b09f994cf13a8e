package app.view.binding;

import android.view.ViewPropertyAnimator;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper animation creator using [ViewPropertyAnimator.scaleX] method.
 */
public final class ScaleXAnimator extends Lambda implements Function2<ViewPropertyAnimator, Float, Unit> {
    public static final ScaleXAnimator INSTANCE = new ScaleXAnimator();

    public ScaleXAnimator() {
        super(2);
    }

    public Unit invoke(ViewPropertyAnimator receiver, Float size) {
        Intrinsics.f(receiver,"$receiver");
        // Animates toward an absolute horizontal scale, not by a delta; 1.0 returns the view to
        // natural width.
        receiver.scaleX(size);
        return Unit.a;
    }
}
