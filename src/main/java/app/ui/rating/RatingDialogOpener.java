/*
 * Click listener that opens a dialog with a RatingInfoView for the rating of a given
 * RatingSummaryView. Each click builds a fresh info view and shows it in a themed AlertDialog with
 * a title and a close button. It then links the info view's rating observable to the summary
 * view's rating and passes the info view to onOpen for further setup.
 */
package app.ui.rating;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.core.StringResources2;
import app.ui.util.ViewStyles;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogOpener implements View.OnClickListener {
    public final RatingSummaryView summaryView;
    public final Function1 onOpen;

    public RatingDialogOpener(RatingSummaryView ratingSummaryView, Function1 function1) {
        this.summaryView = ratingSummaryView;
        this.onOpen = function1;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.summaryView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        RatingInfoView ratingInfoView = new RatingInfoView(context);
        AlertDialog.Builder createThemedContext = ViewStyles.createThemedContext(context, null, 2);
        createThemedContext.setTitle(StringResources2.everyfad_rating);
        // the info view becomes the dialog's custom content
        createThemedContext.setView(ratingInfoView);
        // A null listener, so the close button only dismisses the dialog.
        createThemedContext.setPositiveButton(StringResources2.utils_common_close_action, null);
        createThemedContext.show();
        ratingInfoView.getRating().setSource(this.summaryView.getRating());
        this.onOpen.invoke(ratingInfoView);
    }
}
