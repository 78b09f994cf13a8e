/*
 * Wraps ViewPropertyAnimator.translationZ in a Function2 that takes an animator and a target depth
 * offset and returns Unit. INSTANCE carries no fields, so any caller can reuse it.
 */
package app.view.binding;

import android.view.ViewPropertyAnimator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimatorTranslationZSetter extends Lambda<Unit> implements
        Function2<ViewPropertyAnimator, Float, Unit> {
    public static final AnimatorTranslationZSetter INSTANCE = new AnimatorTranslationZSetter();

    public AnimatorTranslationZSetter() {
        // The arity of 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public final Unit invoke(ViewPropertyAnimator $receiver, Float it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This animates the extra depth on top of elevation rather than setting it at once. A null
        // it fails when unboxed.
        $receiver.translationZ(it);
        return Unit.INSTANCE;
    }
}
