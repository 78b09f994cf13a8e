/*
 * Asks the movie for its consumptions by the user carried in the tag and wraps that set with
 * tagData, so the output keeps the input's tag; workContext is not used.
 */
package app.consumed.filter

import app.core2.TaggedData
import app.data.async.Observable
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.ConsumedMovie
import com.syvorix.android.femaentities.entities.Movie

object MovieConsumptions : (WorkContext, TaggedData<Movie>) -> Observable<TaggedData<Set<ConsumedMovie>>> {
    override fun invoke(workContext: WorkContext, tagged: TaggedData<Movie>): Observable<TaggedData<Set<ConsumedMovie>>> {
        return tagged.tagData(tagged.data.getConsumptions(tagged.user))
    }
}
