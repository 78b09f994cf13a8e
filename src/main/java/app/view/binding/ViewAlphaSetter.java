/*
 * Sets a view's alpha immediately, in contrast to AnimatorAlphaSetter, which animates it. INSTANCE
 * holds no state.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewAlphaSetter extends Lambda<Unit> implements Function2<View, Float, Unit> {
    public static final ViewAlphaSetter INSTANCE = new ViewAlphaSetter();

    public ViewAlphaSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Float it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Alpha runs from 0, fully transparent, to 1, fully opaque. A null it fails when unboxed.
        $receiver.setAlpha(it);
        return Unit.INSTANCE;
    }
}
