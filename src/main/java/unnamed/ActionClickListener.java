/*
 * Handles clicks for a review action view by switching on index and reading the host, user and
 * post from the holder, which every index casts to PositiveActionTransform. Indexes 0 and 2 submit
 * a review and index 1 opens a user picker dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.account.UserPickerView;
import app.review.ui.PositiveActionTransform;
import app.review.ui.ReviewSubmitter;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object holder;

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                // Passes null as the second argument, where index 2 passes true; the context comes
                // from the holder's host view.
                ReviewSubmitter.INSTANCE.submitReview(((PositiveActionTransform) holder).host.getContext(), null, ((PositiveActionTransform) holder).user, ((PositiveActionTransform) holder).post);
                return;
            case 1:
                Context context = ((PositiveActionTransform) holder).host.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                UserPickerView.showUserPickerDialog(context, true);
                return;
            case 2:
                ReviewSubmitter.INSTANCE.submitReview(((PositiveActionTransform) holder).host.getContext(), true, ((PositiveActionTransform) holder).user, ((PositiveActionTransform) holder).post);
                return;
            default:
                throw null;
        }
    }

    public ActionClickListener(int index, Object holder) {
        this.index = index;
        this.holder = holder;
    }
}
