package app.view.binding;

import android.widget.EditText;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [EditText.setTextKeepState] method.
 */
public final class TextStateSetter extends Lambda implements Function2<EditText, String, Unit> {
    public static final TextStateSetter INSTANCE = new TextStateSetter();

    public TextStateSetter() {
        super(2);
    }

    public Unit invoke(EditText receiver, String string) {
        boolean isEmpty;
        Intrinsics.f(receiver,"$receiver");
        Intrinsics.f(string, "it");
        final CharSequence current = receiver.getText();
        // isEmpty first flags an empty new value, then is reused to mean the text is unchanged.
        if(string.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // Unchanged cases: "abc" over "abc", or "" over a null or empty current text.
        if((!isEmpty ? current != null && current.length() == string.length() && Intrinsics.a(string.toString(), current.toString()) : current == null || current.length() == 0)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // Unchanged text is not rewritten, so text watchers stay quiet and the cursor stays put.
        if(!isEmpty) {
            receiver.setTextKeepState(string);
        }
        return Unit.a;
    }
}
