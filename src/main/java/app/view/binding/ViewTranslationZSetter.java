/*
 * Sets a view's depth translation immediately, in contrast to AnimatorTranslationZSetter, which
 * animates it, through a Function2 returning Unit.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTranslationZSetter extends Lambda<Unit> implements Function2<View, Float, Unit> {
    public static final ViewTranslationZSetter INSTANCE = new ViewTranslationZSetter();

    public ViewTranslationZSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Float it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The value adds to elevation, which affects shadow and drawing order. A null it fails
        // when unboxed.
        $receiver.setTranslationZ(it);
        return Unit.INSTANCE;
    }
}
