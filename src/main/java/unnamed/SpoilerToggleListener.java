/*
 * Handles clicks for a SpoilerCheckboxBuilder, acting on its holder's view: variant 0 opens the
 * locale selector, and variant 1 hides the keyboard and toggles the contains-spoilers flag.
 */
package unnamed;

import android.view.View;

import app.review.ui.ReviewEditorView;
import app.review.ui.SpoilerCheckboxBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class SpoilerToggleListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public SpoilerToggleListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (variant) {
			case 0:
				ReviewEditorView.openLocaleSelector(((SpoilerCheckboxBuilder) target).holder.view);
				return;
			case 1:
				// A null or false value counts as unset and flips to true, and only an existing
				// true flips to false.
				ReviewEditorView.hideKeyboardOf(((SpoilerCheckboxBuilder) target).holder.view);
				((SpoilerCheckboxBuilder) target).holder.view.getTextContainsSpoilers().setValue(!Intrinsics.areEqual((Boolean) ((SpoilerCheckboxBuilder) target).holder.view.getTextContainsSpoilers().getValue(), Boolean.TRUE));
				return;
			default:
				throw null;
		}
	}
}
