/*
 * Holds the add-review and edit-review labels and the review icon as static fields. They are
 * loaded when the class is first initialized, so BaseApplication.get() must already return the
 * application by then.
 */
package app.list.actions2;

import android.graphics.drawable.Drawable;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.util.ViewUtils;

/**
 * Labels and icon of the review actions, loaded once.
 */
public final class ReviewResources {
    public static final String addReviewLabel = ViewUtils.getString(StringResources2.everyfad_add_a_review);
    public static final String editReviewLabel = ViewUtils.getString(StringResources2.everyfad_edit_review);
    /**
     * Fetched with Resources.getDrawable without a theme argument.
     */
    public static final Drawable reviewIcon = BaseApplication.get().getResources().getDrawable(DrawableIds.ic_rate_review_black_24dp);
}
