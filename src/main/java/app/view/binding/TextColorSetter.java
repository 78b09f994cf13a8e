package app.view.binding;

import android.content.res.ColorStateList;
import android.widget.TextView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [TextView.setTextColor] method.
 */
public final class TextColorSetter extends Lambda implements Function2<TextView, ColorStateList, Unit> {
    public static final TextColorSetter INSTANCE = new TextColorSetter();

    public TextColorSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, ColorStateList it) {
        Intrinsics.f(receiver,"$receiver");
        Intrinsics.f(it, "it");
        // Replaces the colors for all states; a single-color list makes the text one color
        // regardless of state.
        receiver.setTextColor(it);
        return Unit.a;
    }
}
