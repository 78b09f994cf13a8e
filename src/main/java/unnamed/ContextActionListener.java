/*
 * Handles clicks for a NegativeActionTransform kept in an untyped target field, with the behavior
 * chosen by variant. Variants 0 and 2 submit a review for the transform's user and post, using the
 * host view's context, and differ only in the second argument (null versus Boolean.FALSE). Variant
 * 1 opens the user picker dialog. The target must be a NegativeActionTransform or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.account.UserPickerView;
import app.review.ui.NegativeActionTransform;
import app.review.ui.ReviewSubmitter;
import kotlin.jvm.internal.Intrinsics;

public final class ContextActionListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public ContextActionListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		if (this.variant == 0) {
			ReviewSubmitter reviewSubmitter = ReviewSubmitter.INSTANCE;
			Context context = ((NegativeActionTransform) target).host.getContext();
			reviewSubmitter.submitReview(context, null, ((NegativeActionTransform) target).user, ((NegativeActionTransform) target).post);
		} else if (this.variant == 1) {
			Context context2 = ((NegativeActionTransform) target).host.getContext();
			Intrinsics.checkNotNullExpressionValue(context2, "context");
			UserPickerView.showUserPickerDialog(context2, true);
		} else if (this.variant == 2) {
			ReviewSubmitter reviewSubmitter2 = ReviewSubmitter.INSTANCE;
			Context context3 = ((NegativeActionTransform) target).host.getContext();
			reviewSubmitter2.submitReview(context3, Boolean.FALSE, ((NegativeActionTransform) target).user, ((NegativeActionTransform) target).post);
		} else {
			// Only variants 0 to 2 are valid; any other value throws a NullPointerException
			// through throw null.
			throw null;
		}
	}
}
