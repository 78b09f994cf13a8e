/*
 * Click listener chosen by mode. Mode 0 opens the user picker dialog for the target's context,
 * passing true. Mode 1 hides the editor's keyboard and then submits the review.
 */
package unnamed;

import android.view.View;

import app.account.UserPickerView;
import app.review.ui.ReviewEditorView;

public final class ClickHandler implements View.OnClickListener {

	public final int mode;
	public final Object owner;

	public ClickHandler(int i, Object target) {
		super();
		mode = i;
		owner = target;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				UserPickerView.showUserPickerDialog(((ClickTarget) owner).context, true);
				break;
			case 1:
				// The keyboard is hidden before the review is submitted.
				ReviewEditorView.hideKeyboardOf(((ClickTarget) owner).editor);
				ReviewEditorView.submitReview(((ClickTarget) owner).editor);
				break;
			default:
				throw null;
		}
	}
}
