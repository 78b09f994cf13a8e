/*
 * Adds a horizontal scale target to a view property animator.
 */
package app.view.binding;

import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper animation creator using [ViewPropertyAnimator.scaleX] method.
 */
public final class ScaleXAnimator extends Lambda<Unit> implements Function2<ViewPropertyAnimator, Float, Unit> {
    public static final ScaleXAnimator INSTANCE = new ScaleXAnimator();

    public ScaleXAnimator() {
        super(2);
    }

    public Unit invoke(ViewPropertyAnimator receiver, Float size) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The target is absolute, where 1 is natural width and 0.5 is half width. From a current
        // scale of 2, passing 1 shrinks the view back to its natural width.
        receiver.scaleX(size);
        return Unit.INSTANCE;
    }
}
