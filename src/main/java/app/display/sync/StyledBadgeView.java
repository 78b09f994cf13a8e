/*
 * Badge layout whose badge text is set to 10sp with the cached typeface for FontIds.roboto_medium,
 * on top of the parent's own badge setup. Only the first Context reaches the parent; the other
 * constructor arguments are not kept.
 */
package app.display.sync;

import android.content.Context;
import android.widget.TextView;

import app.core.FontIds;
import app.ui.util.TypefaceCache;
import app.ui.widget.BadgeLayout2;
import app.data.async.Retryable;
import app.data.async.Observable;
import app.holder.IntCell;
import kotlin.jvm.internal.Intrinsics;

public final class StyledBadgeView extends BadgeLayout2 {
    public StyledBadgeView(Context context, Retryable retryable, Observable observable, Context context1, IntCell pagerPosition, Retryable retryable1) {
        super(context);
    }

    @Override
    public void setupBadgeView(TextView badgeView) {
        Intrinsics.checkNotNullParameter(badgeView, "badgeView");
        // The parent runs first so these text size and typeface settings override whatever it set.
        super.setupBadgeView(badgeView);
        badgeView.setTextSize(10.0f);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.context");
        badgeView.setTypeface(TypefaceCache.getTypeface(context, FontIds.roboto_medium));
    }
}
