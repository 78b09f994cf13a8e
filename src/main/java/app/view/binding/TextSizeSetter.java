package app.view.binding;

import android.widget.TextView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [TextView.setTextSize] method.
 */
public final class TextSizeSetter extends Lambda implements Function2<TextView, Float, Unit> {
    public static final TextSizeSetter INSTANCE = new TextSizeSetter();

    public TextSizeSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, Float textSize) {
        Intrinsics.f(receiver,"$receiver");
        // The size is read as sp, so it scales with the user's font setting; null throws when
        // unboxed.
        receiver.setTextSize(textSize);
        return Unit.a;
    }
}
