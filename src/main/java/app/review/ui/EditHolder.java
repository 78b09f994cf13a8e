package app.review.ui;

import android.content.Context;

/**
 * What the review editor's text and spoiler listeners reach: the editor they belong to (as
 * {@code editor} and as {@code view}) and the context its views are built in.
 */
public final class EditHolder {
    public final ReviewEditorView editor;
    public final ReviewEditorView view;
    public final Context context;

    public EditHolder(ReviewEditorView editor) {
        this.editor = editor;
        this.view = editor;
        this.context = editor.getContext();
    }
}
