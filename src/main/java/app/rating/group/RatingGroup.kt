/*
 * Holds a set of ratings and lazily derives two values from it. The first is a distribution built
 * by adding up the ratings that already are distributions and then spreading every other rating
 * over that sum through redistribute. The second is a combined rating made by merging all ratings
 * pairwise. Each value is computed on first request and kept in a field paired with a computed
 * flag. The companion builds groups from ten-star sources, score sources and optional external
 * ratings, combined through combineAttributes.
 */
package app.rating.group

import com.syvorix.android.femaentities.entities.ScoreRating
import com.syvorix.android.femaentities.entities.TenStarsRating
import app.data.async.Observable
import data.result.transform.combineAttributes

class RatingGroup(val ratings: Set<Rating>) {

    /**
     * Holds the sum of the distribution ratings, and stays null when the group has none; the flag
     * below stops the sum from being redone.
     */
    private var distributionSum: RatingDistribution? = null
    private var distributionSumComputed = false
    private var result: RatingDistribution? = null
    private var resultComputed = false
    private var combinedRating: Rating? = null
    private var combinedRatingComputed = false

    fun getResult(): RatingDistribution? {
        if (!resultComputed) {
            // Sum of the ratings that already are distributions, kept across calls
            if (!distributionSumComputed) {
                // An empty input gives null from the fold. The first distribution seeds the
                // accumulator and each later one is added with plus, so distributions A and B give
                // A + B.
                distributionSum = ratings.filterIsInstance<RatingDistribution>()
                        .fold(null as RatingDistribution?) { a: RatingDistribution?, r: RatingDistribution ->
                            a?.plus(r) ?: r
                        }
                distributionSumComputed = true
            }
            @Suppress("LocalVariableName")
            var R = distributionSum ?: return null
            // Every other rating is spread over the distribution built so far
            for (starRating in ratings) {
                if (starRating !is RatingDistribution) {
                    // R grows on each pass, so every later rating is redistributed over a sum that
                    // already holds the earlier ones, and the outcome can depend on the set's
                    // iteration order.
                    R += R.redistribute(starRating)
                }
            }
            result = R
            resultComputed = true
        }
        return result
    }

    fun getCombinedRating(): Rating? {
        if (!combinedRatingComputed) {
            // An empty set yields null and a single rating is returned as it is; otherwise ratings
            // are merged left to right in iteration order.
            combinedRating = ratings.fold(null as Rating?) { acc, starRating ->
                (acc?.merge(starRating) ?: starRating)
            }
            combinedRatingComputed = true
        }
        return combinedRating
    }

    /**
     * Equality and the hash use only the ratings, so cached results never affect them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingGroup) return false
        return ratings == other.ratings
    }

    override fun hashCode(): Int {
        return ratings.hashCode()
    }

    override fun toString(): String {
        return "RatingGroup(ratings=$ratings)"
    }

    companion object {

        @JvmStatic
        fun combineRatings(
                tenStarsRatings: Collection<TenStarsRating>,
                scoreRatings: Collection<ScoreRating>,
                externalRatings: Set<Rating>?
        ): Observable<RatingGroup> {
            val parts = ArrayList<Observable<out Rating?>>()
            for (tenStarsRating in tenStarsRatings) {
                // The counts for stars 1 through 10, in that order, are combined into one
                // distribution.
                parts += combineAttributes((1..10).map { v: Int -> tenStarsRating.stars(v) }.toTypedArray()) { counts ->
                    @Suppress("UNCHECKED_CAST")
                    RatingDistribution.fromTenStarCounts(counts.map { it.value as Number? })
                }
            }
            for (scoreRating in scoreRatings) {
                parts += combineAttributes(arrayOf(scoreRating.value, scoreRating.count)) { values ->
                    val value = values[0].value as Double?
                    val count = values[1].value as Long
                    // A null value drops this source, and values outside 1.0 to 10.0 are clamped,
                    // so 12.5 becomes 10.0 and 0.4 becomes 1.0.
                    value?.let { RatingValue(it.coerceIn(1.0, 10.0), count, 10) }
                }
            }
            return combineAttributes(parts.toTypedArray()) { values ->
                val ratings = HashSet<Rating>()
                for (value in values.map { it.value }) {
                    // Nulls from dropped score sources fail this check and are skipped, and equal
                    // ratings, including external ones added next, collapse into one entry in the
                    // hash set.
                    if (value is Rating) ratings += value
                }
                if (externalRatings != null) ratings += externalRatings
                RatingGroup(ratings)
            }
        }
    }
}
