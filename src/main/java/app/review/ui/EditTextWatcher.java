/*
 * Text watcher that flags the holder's editor as edited on each text change and ignores the before
 * and after callbacks.
 */
package app.review.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.dataflow.Field2;

/** Marks the editor as edited whenever the text changes */
public final class EditTextWatcher implements TextWatcher {
    public final Field2 editable;
    public final EditHolder holder;

    public EditTextWatcher(Field2 editable, EditHolder holder) {
        this.editable = editable;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sets true on every change, even one that restores the earlier text; nothing here ever
        // clears the flag.
        holder.editor.edited.setValue(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
