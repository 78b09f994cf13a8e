/*
 * Matches shows whose status equals the filter's ShowStatus. Every other entity type gets a
 * constant false.
 */
package app.filter

import app.data.async.mapSafe
import data.result.transform.toAttribute
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.ShowStatus
import com.syvorix.android.femaentities.entities.User

class ShowStatusFilter(showStatus: ShowStatus) : PersonFilter<ShowStatus>(showStatus, "show_status", "96bbbccb-f028-11e9-8c34-aueLcva08Vx4LLYYy25CXvtW") {
    object ShowStatusFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws if o is null or is not a String.
         */
        override fun create(o: Any?): Filter = ShowStatusFilter(ShowStatus.getInstance(o as String))
    }

    override fun matches(user: User, entity: Entity) =
            if (entity is Show)
                /**
                 * The lambda compares against the filter's own status, reached through the
                 * qualified this because the parameter entity shadows it.
                 */
                entity.status.mapSafe { it == this@ShowStatusFilter.entity }
            else false.toAttribute()
}
