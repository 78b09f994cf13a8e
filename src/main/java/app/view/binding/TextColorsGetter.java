package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * A helper getter converting [TextView] to its text colors.
 */
public final class TextColorsGetter extends Lambda implements Function1<TextView, ColorStateList> {
    public static final TextColorsGetter INSTANCE = new TextColorsGetter();

    public TextColorsGetter() {
        super(1);
    }

    public ColorStateList invoke(TextView receiver) {
        Intrinsics.f(receiver,"$receiver");
        // The list covers all view states; use getCurrentTextColor for the single color shown
        // right now.
        ColorStateList textColors = receiver.getTextColors();
        Intrinsics.b(textColors, "textColors");
        return textColors;
    }
}
