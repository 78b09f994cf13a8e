/*
 * Writes a non-null string into an edit field. It skips the write when the field already shows
 * that text, and otherwise keeps the field's text state.
 */
package app.view.binding;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [EditText.setTextKeepState] method.
 */
public final class TextStateSetter extends Lambda<Unit> implements Function2<EditText, String, Unit> {
    public static final TextStateSetter INSTANCE = new TextStateSetter();

    public TextStateSetter() {
        super(2);
    }

    public Unit invoke(EditText receiver, String string) {
        // This variable is used twice: first for whether the new string is empty, then for whether
        // the current text already matches it.
        boolean isEmpty;
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        Intrinsics.checkParameterIsNotNull(string, "it");
        final CharSequence current = receiver.getText();
        if(string.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // An empty string matches when the current text is null or empty. Otherwise the length and
        // the content must both match: current "abc" with "abc" skips the write, while "abd" or
        // "ab" writes.
        if((!isEmpty ? current != null && current.length() == string.length() && Intrinsics.areEqual(string.toString(), current.toString()) : current == null || current.length() == 0)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if(!isEmpty) {
            // Runs only on a real change, so matching text never reaches the view or its text
            // watchers again.
            receiver.setTextKeepState(string);
        }
        return Unit.INSTANCE;
    }
}
