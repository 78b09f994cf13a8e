/*
 * Turns a tagged nullable consumed movie into a non-null one, falling back to workContext.fail()
 * when the data is null; withData keeps the original tag.
 */
package app.consumed.filter

import app.core2.TaggedData
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.ConsumedMovie
import app.data.async.fail

object ConsumedMovieOfUser : (WorkContext, TaggedData<ConsumedMovie?>) -> TaggedData<ConsumedMovie> {
    override fun invoke(workContext: WorkContext, tagged: TaggedData<ConsumedMovie?>): TaggedData<ConsumedMovie> {
        val consumedMovie = tagged.data ?: workContext.fail()
        return tagged.withData(consumedMovie)
    }
}
