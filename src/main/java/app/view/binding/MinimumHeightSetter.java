/*
 * Sets the minimum height, in pixels, that a view may be measured at.
 */
package app.view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [View.setMinimumHeight] method.
 */
public final class MinimumHeightSetter extends Lambda<Unit> implements Function2<View, Integer, Unit> {
    public static final MinimumHeightSetter INSTANCE = new MinimumHeightSetter();

    public MinimumHeightSetter() {
        super(2);
    }

    public Unit invoke(View receiver, Integer height) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // height is unboxed, so it must be non-null. The measured height can still be larger than
        // this floor, and the new value takes effect on the next measure pass.
        receiver.setMinimumHeight(height);
        return Unit.INSTANCE;
    }
}
