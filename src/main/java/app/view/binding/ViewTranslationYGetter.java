/*
 * Reads a view's current vertical translation as a boxed Float. It is the read half paired with
 * ViewTranslationYSetter, with one shared INSTANCE.
 */
package app.view.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTranslationYGetter extends Lambda<Float> implements Function1<View, Float> {
    public static final ViewTranslationYGetter INSTANCE = new ViewTranslationYGetter();

    public ViewTranslationYGetter() {
        super(1);
    }

    @Override
    public final Float invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This is the offset from the laid-out top, in pixels, and it is zero when the view has
        // not been moved.
        return $receiver.getTranslationY();
    }
}
