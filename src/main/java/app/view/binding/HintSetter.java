package app.view.binding;

import android.widget.TextView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [TextView.setHint] method.
 */
public final class HintSetter extends Lambda implements Function2<TextView, CharSequence, Unit> {
    public static final HintSetter INSTANCE = new HintSetter();

    public HintSetter() {
        super(2);
    }

    @Override
    public Unit invoke(TextView receiver, CharSequence hint) {
        Intrinsics.f(receiver,"$receiver");
        // A null hint is passed through unchanged; this setter never substitutes a default value.
        receiver.setHint(hint);
        return Unit.a;
    }
}
