package app.review.ui

import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import app.base2.BaseApplication
import app.core.StringResources2
import app.dataflow.MutableField
import app.rating.group.Rating
import app.rating.group.RatingDistribution
import app.util.ViewUtils
import fema.moviesfad.R
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * How the app shows ratings given as a fraction from 0 to 1 (the app's own users' ratings and the
 * user's review ratings): their level, their text and their histogram.
 */
object RatingHistogram {

    /**
     * Ratings as whole percentages, for example 0.87 as "87%".
     */
    @JvmField
    val percentFormat: NumberFormat = NumberFormat.getPercentInstance()

    /**
     * The sources a movie's combined rating is built from, as named in the rating explanation.
     */
    @JvmField
    val sourcesNoTvdb: List<String> = listOf("EveryFad", "TMDb", "Trakt")

    /**
     * The sources of a show's combined rating.
     */
    @JvmField
    val sources: List<String> = listOf("EveryFad", "TMDb", "Trakt", "TheTVDB")

    /**
     * The review editor's stored choices.
     */
    @JvmField
    val preferences = Preferences()

    class Preferences {
        /**
         * Whether ratings are given with the granular slider rather than by level.
         */
        val menuOption: MutableField<Boolean> by lazy {
            ViewUtils.booleanPreference(
                PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()),
                ViewUtils.getString(StringResources2.everyfad_preference_key_review_use_granular_rating),
                false
            ).unsafeMutable
        }
    }

    /**
     * The five levels a rating falls into, each a fifth of the scale, from terrible to fantastic.
     */
    enum class RatingLevel(labelRes: Int, @JvmField val colorRes: Int, private val iconRes: Int) {
        TERRIBLE(StringResources2.everyfad_rating_terrible, R.color.md_red_600, R.drawable.rating_level_terrible),
        BAD(StringResources2.everyfad_rating_bad, R.color.md_orange_500, R.drawable.rating_level_bad),
        AVERAGE(StringResources2.everyfad_rating_average, R.color.md_yellow_700, R.drawable.rating_level_average),
        GOOD(StringResources2.everyfad_rating_good, R.color.md_light_green_500, R.drawable.rating_level_good),
        FANTASTIC(StringResources2.everyfad_rating_fantastic, R.color.md_green_600, R.drawable.rating_level_fantastic);

        @JvmField
        val label: String = ViewUtils.getString(labelRes)

        val icon: Drawable
            get() = BaseApplication.get().resources.getDrawable(iconRes)

        companion object {
            /**
             * The level of a rating from 0 to 1: below 0.2 terrible, below 0.4 bad, and so on; 1
             * is fantastic.
             */
            fun fromRating(rating: BigDecimal): RatingLevel {
                val index = (rating.toDouble() * 5).toInt().coerceIn(0, 4)
                return values()[index]
            }
        }
    }

    /**
     * The app's own users' ratings, given as the number of users for each rating from 0 to 1, as a
     * ten-star distribution (a rating r counts as ceil(10 r) stars, at least one), so it adds up
     * with the ten-star ratings of the other sources. Null when nobody rated.
     */
    fun toStats(histogram: Map<*, *>?): Rating? {
        if (histogram == null) return null
        val counts = LongArray(10)
        for ((rating, count) in histogram) {
            val stars = Math.ceil((rating as Number).toDouble() * 10).toInt().coerceIn(1, 10)
            counts[stars - 1] += (count as Number).toLong()
        }
        return if (counts.sum() > 0) RatingDistribution(counts, false) else null
    }
}
