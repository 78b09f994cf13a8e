/*
 * Sorts and groups movies, shows and episodes by the user's own rating. Each entity's slot comes
 * from the rating on its review, bucketed into a rating level, or falls into one shared no-rating
 * slot when there is no review or no rating; each slot supplies its display label. groupEntities
 * orders the pairs by the same rating, looked up in the user's reviews map.
 */
package app.filter.rating

import app.data.async.map
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.ReviewPost
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.ShowEpisode
import com.syvorix.android.femaentities.entities.User
import app.entities.userdata.accessFirstForUserData
import app.entities.userdata.getReview
import app.entities.userdata.reviewsMap
import app.entity.Entity
import app.core.StringResources2 as Strings
import app.filter.display.AnyTypeMatcher
import app.filter.display.EntityChain
import app.filter.display.EntityWithSlot
import app.review.ui.RatingHistogram.RatingLevel as RatingEmoji
import app.view.binding.sortedByOrder as sortedBy
import app.data.async.FlowStrategies
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import f.a.c.o.state.ConstantValueState as ValueState
import data.result.transform.then
import app.util.formatResString as getFormattedText
import app.util.getResString as getText
import java.math.BigDecimal
import java.util.Locale

class PersonalRatingFilterType(ascending: Boolean) : Sorter2("personal_rating", "a7aa21f0-6b41-11e9-afdf-ZTUskxPzan2dwb4OZYsXvpFZ", ascending) {

    override fun <E : Entity> sort(user: User, entities: EntityChain<out E>): Observable<Entity> {
        // Takes the first element of the chain that matches any of these three types, wrapped in a
        // constant state.
        val matchComparator = AnyTypeMatcher(arrayOf(Movie, Show, ShowEpisode))
        return ConstantValueState.of(entities.findFirst(matchComparator))
    }

    override fun getSlots(user: User, entity: Entity): Observable<SortSlot> {
        // A missing review and a review without a rating both collapse into the null state, so
        // either case lands in NoPersonalRatingSlot.
        return (user.getReview(entity)
            ?.then<ReviewPost?, BigDecimal?>(FlowStrategies.SYNC) { rp: ReviewPost? -> rp?.rating ?: ValueState.NULL_STATE as Observable<BigDecimal?> }
            ?: ValueState.NULL_STATE as Observable<BigDecimal?>)
            .map { rating: BigDecimal? ->
                if (rating != null) PersonalRatingRangeSlot(RatingEmoji.fromRating(rating))
                else NoPersonalRatingSlot
            }
    }

    /**
     * One shared slot for every entity the user has not rated; its label ignores the items passed
     * in.
     */
    object NoPersonalRatingSlot : SortSlot() {
        override fun getLabel(itemsInSlot: List<EntityWithSlot<out Entity>>, allItems: List<EntityWithSlot<out Entity>>): Observable<CharSequence> {
            return ConstantValueState.of(getText(Strings.everyfad_without_personal_rating))
        }

    }

    /**
     * Declared as a data class, so slots built from the same rating level compare equal.
     */
    data class PersonalRatingRangeSlot(val ratingEmoji: RatingEmoji) :
        SortSlot() {
        override fun getLabel(itemsInSlot: List<EntityWithSlot<out Entity>>, allItems: List<EntityWithSlot<out Entity>>): Observable<CharSequence> {
            // The label embeds the level's label, lowercased in the device's default locale.
            return ConstantValueState.of(getFormattedText(Strings.everyfad_your_rating_is_x, ratingEmoji.label.lowercase(Locale.getDefault())))
        }

    }

    override fun <E : Entity> groupEntities(user: User, entities: Observable<out Collection<Pair<Entity, EntityChain<out E>>>>): Observable<List<Pair<Entity, EntityChain<E>>>> {
        val allReviews = user.reviewsMap

        // Sort key is the user's own rating of each entity
        return entities.sortedBy(ascending) { (e, _) ->
            e?.let {
                // Looks up the review in the user's reviews map instead of calling getReview as
                // getSlots does, then unwraps the rating the same way, falling back to the null
                // state.
                allReviews.accessFirstForUserData(e)
                        ?.then<ReviewPost?, BigDecimal?>(FlowStrategies.SYNC) { rp: ReviewPost? -> rp?.rating ?: ValueState.NULL_STATE as Observable<BigDecimal?> }
            } ?: ValueState.NULL_STATE as Observable<BigDecimal?>
        } as Observable<List<Pair<Entity, EntityChain<E>>>>
    }

    class Factory : Sorter2.Factory<Sorter2> {
        @Throws(Sorter2.UnknownSorterException::class)
        override fun create(ascending: Boolean, extra: Any?): Sorter2 {
            // Any extra payload is rejected, since this sorter takes no parameters beyond its
            // direction.
            if (extra != null) throw Sorter2.UnknownSorterException()
            return PersonalRatingFilterType(ascending = ascending)
        }
    }
}
