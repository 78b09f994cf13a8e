/*
 * Adds a rotation target to a view property animator.
 */
package app.view.binding;

import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper animation creator using [ViewPropertyAnimator.rotation] method.
 */
public final class RotationAnimator extends Lambda<Unit> implements Function2<ViewPropertyAnimator, Float, Unit> {
    public static final RotationAnimator INSTANCE = new RotationAnimator();

    public RotationAnimator() {
        super(2);
    }

    public Unit invoke(ViewPropertyAnimator receiver, Float size) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The value is an absolute angle in degrees, not a change. For a view at 0, passing 90
        // animates it to 90, and passing 90 again leaves it there.
        receiver.rotation(size);
        return Unit.INSTANCE;
    }
}
