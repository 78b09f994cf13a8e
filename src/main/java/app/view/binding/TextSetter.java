/*
 * Replaces a text view's text.
 */
package app.view.binding;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [TextView.setText] method.
 */
public final class TextSetter extends Lambda<Unit> implements Function2<TextView, CharSequence, Unit> {
    public static final TextSetter INSTANCE = new TextSetter();

    public TextSetter() {
        super(2);
    }

    public Unit invoke(TextView receiver, CharSequence text) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // text may be null. Unlike TextStateSetter, this setter writes every time, even when the
        // text already matches.
        receiver.setText(text);
        return Unit.INSTANCE;
    }
}
