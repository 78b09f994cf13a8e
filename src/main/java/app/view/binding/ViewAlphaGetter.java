/*
 * Reads a view's current alpha as a boxed Float; the function keeps no state, so the one shared
 * INSTANCE serves every caller.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewAlphaGetter extends Lambda<Float> implements Function1<View, Float> {
    public static final ViewAlphaGetter INSTANCE = new ViewAlphaGetter();

    public ViewAlphaGetter() {
        // Arity 1 for the Kotlin Lambda base: the single argument is the view.
        super(1);
    }

    @Override
    public final Float invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return Float.valueOf(receiver.getAlpha());
    }
}
