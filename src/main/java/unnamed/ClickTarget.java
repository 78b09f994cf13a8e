package unnamed;

import android.content.Context;

import app.review.ui.ReviewEditorView;

/**
 * What a review editor's ClickHandler acts on: the editor and the context that
 * the user picker opens in.
 */
public final class ClickTarget {
	public final ReviewEditorView editor;
	public final Context context;

	public ClickTarget(ReviewEditorView editor, Context context) {
		this.editor = editor;
		this.context = context;
	}
}
