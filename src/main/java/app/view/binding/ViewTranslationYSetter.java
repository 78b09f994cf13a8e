/*
 * Sets a view's vertical translation immediately, in contrast to AnimatorTranslationYSetter, which
 * animates it, through a Function2 returning Unit.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTranslationYSetter extends Lambda<Unit> implements Function2<View, Float, Unit> {
    public static final ViewTranslationYSetter INSTANCE = new ViewTranslationYSetter();

    public ViewTranslationYSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Float it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This moves the view on screen without changing its layout. A null it fails when unboxed.
        $receiver.setTranslationY(it);
        return Unit.INSTANCE;
    }
}
