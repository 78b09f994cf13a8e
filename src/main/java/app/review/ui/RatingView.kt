package app.review.ui

import android.content.Context
import android.widget.ImageView
import app.data.async.Loaded
import app.ui.util.Dimens
import app.view.binding.listen
import com.syvorix.android.femaentities.entities.ReviewPost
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
        listen(post.rating) { _, signal ->
            val rating = (signal as? Loaded<*>)?.value as BigDecimal?
            setImageDrawable(rating?.let { RatingDrawable(it) })
        }
    }
}
