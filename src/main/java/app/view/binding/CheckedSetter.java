/*
 * Sets the checked state of any view that implements Checkable, taking the state as a boxed
 * Boolean.
 */
package app.view.binding;

import android.view.View;
import android.widget.Checkable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter sets boolean checked state of [View].
 */
public final class CheckedSetter extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public static final CheckedSetter INSTANCE = new CheckedSetter();

    public CheckedSetter() {
        super(2);
    }

    /**
     * The receiver must implement Checkable or the cast throws ClassCastException, and checked
     * must be non-null because it is unboxed.
     */
    public Unit invoke(View receiver, Boolean checked) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        ((Checkable) receiver).setChecked(checked);
        return Unit.INSTANCE;
    }
}
