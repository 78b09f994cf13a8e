/*
 * Casts the payload to ListUser_Aggregation, fetches its list for the data's user and tags the
 * resulting observable with that user; other payload types throw ClassCastException.
 */
package app.ui.card

import app.core2.TaggedData
import app.data.async.Observable
import app.data.async.WorkContext
import app.util.tag
import com.syvorix.android.femaentities.entities.List
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User

object UserListProvider : (WorkContext, TaggedData<*>) -> Observable<TaggedData<List>> {
    override fun invoke(context: WorkContext, data: TaggedData<*>): Observable<TaggedData<List>> {
        val user: User = data.user
        return (data.data as ListUser_Aggregation).list(user) tag user
    }
}
