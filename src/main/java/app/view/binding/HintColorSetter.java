package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [TextView.setHintTextColor] method.
 */
public final class HintColorSetter extends Lambda implements Function2<TextView, ColorStateList, Unit> {
    public static final HintColorSetter INSTANCE = new HintColorSetter();

    public HintColorSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, ColorStateList hintColor) {
        Intrinsics.f(receiver,"$receiver");
        // The colors are forwarded without a null check, unlike the text color setter, which
        // passes its argument to Intrinsics.f.
        receiver.setHintTextColor(hintColor);
        return Unit.a;
    }
}
