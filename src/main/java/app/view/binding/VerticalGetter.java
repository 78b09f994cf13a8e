/*
 * Reports whether a linear layout stacks its children vertically.
 */
package app.view.binding;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [LinearLayout] to its vertical orientation state.
 */
public final class VerticalGetter extends Lambda<Boolean> implements Function1<LinearLayout, Boolean> {
    public static final VerticalGetter INSTANCE = new VerticalGetter();

    public VerticalGetter() {
        super(1);
    }

    public Boolean invoke(LinearLayout receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // 1 is LinearLayout.VERTICAL, and any other value, including HORIZONTAL, reads as false.
        // OrientationSetter uses the same mapping when writing.
        return Boolean.valueOf(receiver.getOrientation() == 1);
    }
}
