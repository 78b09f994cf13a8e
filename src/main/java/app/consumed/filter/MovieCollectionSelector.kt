/*
 * Maps a tagged movie to an observable of its tagged, possibly null, collection by passing the
 * movie through CollectionSelector.INSTANCE with flatMapData; the work context is not used.
 */
package app.consumed.filter

import app.core2.TaggedData
import app.data.async.Observable
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.Collection
import com.syvorix.android.femaentities.entities.Movie

object MovieCollectionSelector : (WorkContext, TaggedData<Movie>) -> Observable<TaggedData<Collection?>> {
    override fun invoke(workContext: WorkContext, tagged: TaggedData<Movie>): Observable<TaggedData<Collection?>> {
        return tagged.flatMapData(CollectionSelector.INSTANCE)
    }

}
