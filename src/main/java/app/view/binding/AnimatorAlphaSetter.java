/*
 * Wraps ViewPropertyAnimator.alpha in a Function2 that takes an animator and a target alpha and
 * returns Unit. The single INSTANCE has no fields, so it can be shared.
 */
package app.view.binding;

import android.view.ViewPropertyAnimator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimatorAlphaSetter extends Lambda<Unit> implements Function2<ViewPropertyAnimator,
        Float, Unit> {
    public static final AnimatorAlphaSetter INSTANCE = new AnimatorAlphaSetter();

    public AnimatorAlphaSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(ViewPropertyAnimator $receiver, Float it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This animates toward the value rather than setting it at once. The returned animator is
        // dropped, and a null it fails when unboxed to float.
        $receiver.alpha(it);
        return Unit.INSTANCE;
    }
}
