/*
 * Wraps ViewPropertyAnimator.translationY in a Function2 that takes an animator and a target
 * vertical offset and returns Unit. INSTANCE carries no fields, so any caller can reuse it.
 */
package app.view.binding;

import android.view.ViewPropertyAnimator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimatorTranslationYSetter extends Lambda<Unit> implements
        Function2<ViewPropertyAnimator, Float, Unit> {
    public static final AnimatorTranslationYSetter INSTANCE = new AnimatorTranslationYSetter();

    public AnimatorTranslationYSetter() {
        // The arity of 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public final Unit invoke(ViewPropertyAnimator $receiver, Float it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This animates the view toward the offset instead of moving it at once. The returned
        // animator is dropped, and a null it fails when unboxed.
        $receiver.translationY(it);
        return Unit.INSTANCE;
    }
}
