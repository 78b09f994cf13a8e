package app.review.ui;

import android.content.Context;

/**
 * What the review editor's menu items reach: the editor and the context the menu was opened in.
 */
public final class ReviewMenuHandler {
    public final ReviewEditorView editorView;
    public final Context context;

    public ReviewMenuHandler(ReviewEditorView editorView, Context context) {
        this.editorView = editorView;
        this.context = context;
    }
}
