package app.view.binding;

import android.widget.CompoundButton;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter removing the [CompoundButton.OnCheckedChangeListener] of a [CompoundButton].
 */
public final class CheckedChangeListenerClearer extends Lambda implements Function1<CompoundButton, Unit> {
    public static final CheckedChangeListenerClearer INSTANCE = new CheckedChangeListenerClearer();

    public CheckedChangeListenerClearer() {
        super(1);
    }

    public Unit invoke(CompoundButton receiver) {
        Intrinsics.f(receiver,"$receiver");
        // With the listener removed, later checked changes, including programmatic ones, no longer
        // reach any bound target.
        receiver.setOnCheckedChangeListener(null);
        return Unit.a;
    }
}
