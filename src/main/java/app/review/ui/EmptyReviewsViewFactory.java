/*
 * Creates the placeholder shown when there are no reviews. It is a large StatusView with a review
 * icon and message, plus a borderless button whose click switches on English posts through
 * IncludeReviewsClickListener.
 */
package app.review.ui;

import android.content.Context;
import android.widget.Button;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.widget2.StatusView;
import view.binding.ViewBindingsKt;
import data.result.transform.FlowKt;
import app.ui.util.ViewStyles;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyReviewsViewFactory extends Lambda<StatusView> implements Function1<Context, StatusView> {
    public static final EmptyReviewsViewFactory INSTANCE = new EmptyReviewsViewFactory();

    public EmptyReviewsViewFactory() {
        super(1);
    }

    /**
     * A fresh view is built on every call; the shared factory instance holds no state.
     */
    public StatusView invoke(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        StatusView statusView = new StatusView(ctx);
        statusView.setIcon(DrawableIds.ic_review_black_96dp);
        statusView.setBig(true);
        statusView.setMessage(StringResources2.everyfad_no_reviews);
        Button button = new Button(statusView.getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyleWithDefaults(button, null, 2);
        // The button is bound to the negation of showEnglishPosts, so it shows only while English
        // posts are off and hides once the click sets that field to true.
        ViewBindingsKt.setVisible(button, FlowKt.negate(ReviewSettings.showEnglishPosts));
        button.setText(StringResources2.everyfad_include_reviews_in_english);
        button.setOnClickListener(IncludeReviewsClickListener.INSTANCE);
        statusView.addView(button);
        return statusView;
    }
}
