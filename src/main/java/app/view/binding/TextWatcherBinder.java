/*
 * Copies the text of a field into a MutableField as a String after each edit.
 */
package app.view.binding;

import android.text.Editable;
import android.text.TextWatcher;

import app.dataflow.MutableField;

/**
 * A helper [TextWatcher] setting [target] to the edited text.
 */
public final class TextWatcherBinder implements TextWatcher {
    public final MutableField target;

    public TextWatcherBinder(MutableField target) {
        this.target = target;
    }

    /**
     * Both callbacks that run before a change completes are left empty. The target is written only
     * from afterTextChanged, once the edit is finished.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str;
        MutableField target = this.target;
        // A null Editable, or a null string from one, becomes "", so the target never receives
        // null.
        if(s == null || (str = s.toString()) == null) {
            str = "";
        }
        target.setValue(str);
    }
}
