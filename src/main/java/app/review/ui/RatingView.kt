package app.review.ui

import android.content.Context
import android.widget.ImageView
import app.data.async.Loaded
import app.ui.util.Dimens
import app.view.binding.listen
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.TraktComment
import java.math.BigDecimal

/**
 * Sizes of the rating circle drawn above a review.
 */
object RatingConstants {
    /**
     * Width and height of the circle.
     */
    val circleSize: Int = Dimens.DP48
}

/**
 * The rating of a review as a circle coloured by its level, with the rating in it (RatingDrawable).
 * Shows nothing while the rating is not loaded or when the review has none.
 */
open class RatingView(context: Context) : ImageView(context) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setRating(post: ReviewPost) {
        listen(post.rating) { signal ->
            val rating = (signal as? Loaded<*>)?.value as BigDecimal?
            setImageDrawable(rating?.let { RatingDrawable(it) })
        }
    }

    /**
     * The same circle for a Trakt comment, from its user's 1-10 rating (7 is shown as 70).
     */
    fun setRating(comment: TraktComment) {
        listen(comment.userRating) { signal ->
            val rating = (signal as? Loaded<*>)?.value as Long?
            setImageDrawable(rating?.let { RatingDrawable(BigDecimal.valueOf(it).movePointLeft(1)) })
        }
    }
}
