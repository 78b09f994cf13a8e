package unnamed;

import app.review.ui.ReviewEditorView;

/**
 * The review editor that a DialogActionListener closes.
 */
public final class EditorAction {
	public final ReviewEditorView editor;

	public EditorAction(ReviewEditorView editor) {
		this.editor = editor;
	}
}
