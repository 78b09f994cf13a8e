/*
 * Installs one stored checked-change listener on whichever compound button it is called with.
 * CheckedChangeListenerClearer undoes this by installing null.
 */
package app.view.binding;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter applying the given [CompoundButton.OnCheckedChangeListener] to a [CompoundButton].
 */
public final class CheckedChangeListenerBinder extends Lambda<Unit> implements Function1<CompoundButton, Unit> {
    public final CompoundButton.OnCheckedChangeListener listener;

    public CheckedChangeListenerBinder(CompoundButton.OnCheckedChangeListener listener) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.listener = listener;
    }

    public Unit invoke(CompoundButton receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Replaces any listener the button already had, because a compound button holds only one
        // checked-change listener.
        receiver.setOnCheckedChangeListener(this.listener);
        return Unit.INSTANCE;
    }
}
