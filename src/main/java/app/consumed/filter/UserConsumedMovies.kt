/*
 * Reduces a tagged set of consumed movies to at most one consumed movie for the tagged user.
 */
package app.consumed.filter

import app.core2.TaggedData
import app.view.binding.FlowOpsKt
import app.data.async.Observable
import app.data.async.WorkContext
import data.result.transform.FlowKt
import com.syvorix.android.femaentities.entities.ConsumedMovie

object UserConsumedMovies : (WorkContext, TaggedData<Set<ConsumedMovie>>) -> Observable<TaggedData<ConsumedMovie?>> {
    override fun invoke(
        workContext: WorkContext,
        tagged: TaggedData<Set<ConsumedMovie>>
    ): Observable<TaggedData<ConsumedMovie?>> {
        val user = tagged.user
        // The set becomes an attribute that transformPair runs through three steps, each built for
        // the same user; the result is cast to the nullable tagged type.
        return FlowOpsKt.transformPair(FlowKt.attributeOfValue(tagged.data),
            UserConsumedTimeMapper(user),
            RecentConsumedFilter(user),
            EarliestStartedMovieSelector(user)
        ) as Observable<TaggedData<ConsumedMovie?>>
    }
}
