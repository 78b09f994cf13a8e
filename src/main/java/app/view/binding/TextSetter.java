package app.view.binding;

import android.widget.TextView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [TextView.setText] method.
 */
public final class TextSetter extends Lambda implements Function2<TextView, CharSequence, Unit> {
    public static final TextSetter INSTANCE = new TextSetter();

    public TextSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, CharSequence text) {
        Intrinsics.f(receiver,"$receiver");
        // A null text is shown as empty; setting text notifies any attached text watchers.
        receiver.setText(text);
        return Unit.a;
    }
}
