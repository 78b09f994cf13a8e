package app.review.ui;

import android.app.Dialog;

/**
 * The locale dialog of the review editor, as its rows see it: the editor whose text locale a row
 * sets, the dialog, and whether picking a row closes it.
 */
public final class LocaleDialogOwner {
    public final ReviewEditorView editor;
    public final Dialog dialog;
    public final boolean dismissOnSelect;

    public LocaleDialogOwner(ReviewEditorView editor, Dialog dialog, boolean dismissOnSelect) {
        this.editor = editor;
        this.dialog = dialog;
        this.dismissOnSelect = dismissOnSelect;
    }
}
