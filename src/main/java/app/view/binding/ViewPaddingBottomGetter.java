/*
 * Reads a view's bottom padding in pixels, boxed as an Integer; it keeps no state, so the one
 * shared INSTANCE serves every caller.
 */
package app.view.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewPaddingBottomGetter extends Lambda<Integer> implements Function1<View, Integer> {
    public static final ViewPaddingBottomGetter INSTANCE = new ViewPaddingBottomGetter();

    public ViewPaddingBottomGetter() {
        // Arity 1 for the Kotlin Lambda base: one argument, the view.
        super(1);
    }

    @Override
    public final Integer invoke(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return Integer.valueOf(receiver.getPaddingBottom());
    }
}
