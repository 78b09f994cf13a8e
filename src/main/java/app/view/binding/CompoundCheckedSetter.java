/*
 * Sets a compound button's checked state from a boxed Boolean.
 */
package app.view.binding;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter sets boolean checked state of [CompoundButton].
 */
public final class CompoundCheckedSetter extends Lambda<Unit> implements Function2<CompoundButton, Boolean, Unit> {
    public static final CompoundCheckedSetter INSTANCE = new CompoundCheckedSetter();

    public CompoundCheckedSetter() {
        super(2);
    }

    public Unit invoke(CompoundButton receiver, Boolean checked) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // checked is unboxed, so it must be non-null. Any installed checked-change listener, such
        // as one from CheckedChangeListenerBinder, fires only when the state actually changes.
        receiver.setChecked(checked);
        return Unit.INSTANCE;
    }
}
