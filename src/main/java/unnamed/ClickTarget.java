package unnamed;

import android.content.Context;

import app.review.ui.ReviewEditorView;

/**
 * What a review editor's ClickHandler acts on: the editor (this$0) and the context (val$m) that
 * the user picker opens in.
 */
public final class ClickTarget {
	public final ReviewEditorView this$0;
	public final Context val$m;

	public ClickTarget(ReviewEditorView editor, Context context) {
		this.this$0 = editor;
		this.val$m = context;
	}
}
