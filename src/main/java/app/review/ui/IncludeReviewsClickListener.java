/*
 * Handles a click by setting the shared showEnglishPosts field to true, whatever view was clicked;
 * one shared instance serves all buttons.
 */
package app.review.ui;

import android.view.View;

public final class IncludeReviewsClickListener implements View.OnClickListener {
    public static final IncludeReviewsClickListener INSTANCE = new IncludeReviewsClickListener();

    public IncludeReviewsClickListener() {
    }

    public final void onClick(View view) {
        ReviewSettings.showEnglishPosts.getUnsafeMutable().setValue(true);
    }
}
