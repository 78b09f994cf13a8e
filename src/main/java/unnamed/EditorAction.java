package unnamed;

import app.review.ui.ReviewEditorView;

/**
 * The review editor (this$0) that a DialogActionListener closes.
 */
public final class EditorAction {
	public final ReviewEditorView this$0;

	public EditorAction(ReviewEditorView editor) {
		this.this$0 = editor;
	}
}
