/*
 * Reads an edit field's text as a String.
 */
package app.view.binding;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper getter converting [EditText] to its text as [String].
 */
public final class TextStringGetter extends Lambda<String> implements Function1<EditText, String> {
    public static final TextStringGetter INSTANCE = new TextStringGetter();

    public TextStringGetter() {
        super(1);
    }

    public String invoke(EditText receiver) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Calls toString on the field's Editable, so the result is a plain String. This is the
        // type TextStateSetter and TextWatcherBinder use.
        return receiver.getText().toString();
    }
}
