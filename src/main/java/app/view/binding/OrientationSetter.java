/*
 * Sets a linear layout's direction from a boolean.
 */
package app.view.binding;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter sets orientation state of [LinearLayout].
 */
public final class OrientationSetter extends Lambda<Unit> implements Function2<LinearLayout, Boolean, Unit> {
    public static final OrientationSetter INSTANCE = new OrientationSetter();

    public OrientationSetter() {
        super(2);
    }

    public Unit invoke(LinearLayout receiver, Boolean vertical) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // 1 and 0 are LinearLayout.VERTICAL and HORIZONTAL: true stacks children top to bottom,
        // and false stacks them left to right. VerticalGetter reads the value back with the same
        // mapping, and vertical must be non-null.
        receiver.setOrientation(vertical ? 1 : 0);
        return Unit.INSTANCE;
    }
}
