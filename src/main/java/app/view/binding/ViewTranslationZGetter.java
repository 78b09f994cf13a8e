/*
 * Reads a view's current depth translation as a boxed Float. It is the read half paired with
 * ViewTranslationZSetter, with one shared INSTANCE.
 */
package app.view.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTranslationZGetter extends Lambda<Float> implements Function1<View, Float> {
    public static final ViewTranslationZGetter INSTANCE = new ViewTranslationZGetter();

    public ViewTranslationZGetter() {
        super(1);
    }

    @Override
    public final Float invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // This is the offset added on top of elevation, and it is zero by default.
        return $receiver.getTranslationZ();
    }
}
