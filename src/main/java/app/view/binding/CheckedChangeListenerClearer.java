/*
 * Removes the checked-change listener from a compound button. After that, checked changes,
 * including those made through setChecked, no longer reach the listener that was bound before.
 */
package app.view.binding;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter removing the [CompoundButton.OnCheckedChangeListener] of a [CompoundButton].
 */
public final class CheckedChangeListenerClearer extends Lambda<Unit> implements Function1<CompoundButton, Unit> {
    public static final CheckedChangeListenerClearer INSTANCE = new CheckedChangeListenerClearer();

    public CheckedChangeListenerClearer() {
        super(1);
    }

    public Unit invoke(CompoundButton receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Setting null is the inverse of CheckedChangeListenerBinder. The receiver itself must
        // still be non-null.
        receiver.setOnCheckedChangeListener(null);
        return Unit.INSTANCE;
    }
}
