/*
 * Reads a text view's current text.
 */
package app.view.binding;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [TextView] to its text.
 */
public final class TextGetter extends Lambda<CharSequence> implements Function1<TextView, CharSequence> {
    public static final TextGetter INSTANCE = new TextGetter();

    public TextGetter() {
        super(1);
    }

    public CharSequence invoke(TextView receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // The text is returned as a CharSequence rather than a String. TextStringGetter gives a
        // String for edit fields.
        return receiver.getText();
    }
}
