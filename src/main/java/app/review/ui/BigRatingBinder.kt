/*
 * Expects child index 1 to be a RatingSummaryView and sets its rating to the given group, which
 * may be null.
 */
package app.review.ui

import android.widget.LinearLayout
import app.rating.group.RatingGroup
import app.ui.rating.RatingSummaryView

object BigRatingBinder : (LinearLayout, RatingGroup?) -> Unit {

    override fun invoke(view: LinearLayout, group: RatingGroup?) {
        (view.getChildAt(1) as RatingSummaryView).rating.setValue(group)
    }
}
