/*
 * Handles clicks for the editor held by an EditorAction target: variant 0 calls requestClose on it
 * directly, and variant 1 passes it with UnitNoOpLambda.SECOND to
 * ReviewEditorView.runWithDiscardCheck.
 */
package unnamed;

import android.view.View;

import app.review.ui.ReviewEditorView;

public final class DialogActionListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public DialogActionListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (variant) {
			case 0:
				((EditorAction) target).editor.requestClose();
				return;
			case 1:
				ReviewEditorView.runWithDiscardCheck(((EditorAction) target).editor, UnitNoOpLambda.SECOND);
				return;
			default:
				throw null;
		}
	}
}
