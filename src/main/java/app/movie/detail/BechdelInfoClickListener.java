/*
 * Click handler that shows a themed alert dialog explaining the Bechdel test, built from the
 * anchor view's context. The positive button opens an external article through
 * SpannableFormatter.openLink with the anchor view, and the neutral button only closes the dialog.
 */
package app.movie.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.core.StringResources2;
import app.ui.util.ViewStyles;
import kotlin.jvm.internal.Intrinsics;
import app.ui.util.SpannableFormatter;

public final class BechdelInfoClickListener implements View.OnClickListener {
    /**
     * View that supplies the dialog's context and is handed to openLink when the positive button
     * is pressed.
     */
    public final MovieDetailView anchor;

    public BechdelInfoClickListener(MovieDetailView movieDetailView) {
        this.anchor = movieDetailView;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.anchor.getContext();
        // Throws if the view returns a null context, so the dialog is never built without one.
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        androidx.appcompat.app.AlertDialog.Builder createThemedAlertBuilder = ViewStyles.createThemedContext(context, null, 2);
        createThemedAlertBuilder.setTitle(StringResources2.everyfad_bechdel_test);
        createThemedAlertBuilder.setMessage(StringResources2.everyfad_bechdel_test_description);
        createThemedAlertBuilder.setPositiveButton(StringResources2.utils_common_more_info, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                SpannableFormatter.openLink("https://en.wikipedia.org/wiki/Bechdel_test", BechdelInfoClickListener.this.anchor);
            }
        });
        // A null listener leaves the neutral button with only the dialog's default dismiss
        // behaviour.
        createThemedAlertBuilder.setNeutralButton(StringResources2.utils_common_close_action, null);
        createThemedAlertBuilder.show();
    }
}
