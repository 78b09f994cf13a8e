/*
 * Unwraps the nullable collection in a tagged value, falling back to workContext.fail() when it is
 * null, and keeps the same tag through withData.
 */
package app.consumed.filter

import app.core2.TaggedData
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.Collection
import app.data.async.fail

object CollectionOfUser : (WorkContext, TaggedData<Collection?>) -> TaggedData<Collection> {
    override fun invoke(workContext: WorkContext, tagged: TaggedData<Collection?>): TaggedData<Collection> {
        val collection = tagged.data ?: workContext.fail()
        return tagged.withData(collection)
    }
}
