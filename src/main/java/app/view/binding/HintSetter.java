/*
 * Sets the hint text of a text view.
 */
package app.view.binding;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [TextView.setHint] method.
 */
public final class HintSetter extends Lambda<Unit> implements Function2<TextView, CharSequence, Unit> {
    public static final HintSetter INSTANCE = new HintSetter();

    public HintSetter() {
        super(2);
    }

    @Override
    public Unit invoke(TextView receiver, CharSequence hint) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // hint is passed on without a check, so null is allowed and TextView decides how to show
        // it. Only the receiver is checked.
        receiver.setHint(hint);
        return Unit.INSTANCE;
    }
}
