package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [TextView] to its hint colors.
 */
public final class HintColorsGetter extends Lambda implements Function1<TextView, ColorStateList> {
    public static final HintColorsGetter INSTANCE = new HintColorsGetter();

    public HintColorsGetter() {
        super(1);
    }

    public ColorStateList invoke(TextView receiver) {
        Intrinsics.f(receiver,"$receiver");
        // Returned as is, unlike the text colors getter, which passes its value through
        // Intrinsics.b first.
        return receiver.getHintTextColors();
    }
}
