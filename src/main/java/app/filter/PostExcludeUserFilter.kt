/*
 * Keeps posts written by anyone except the filter's user. Non-post entities yield false, so they
 * are dropped rather than kept.
 */
package app.filter

import app.data.async.mapSafe
import data.result.transform.toAttribute
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Post
import com.syvorix.android.femaentities.entities.User

class PostExcludeUserFilter(user: User) : PersonFilter<User>(user, "post_exclude_user", "75fa43bf-1f0e-11e9-ba9d-Bx5NVDN59JympbP5zao5t1IE") {
    object PostExcludeUserFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws on null or non-String input.
         */
        override fun create(o: Any?): Filter =
                PostExcludeUserFilter(User.getInstance(o as String))
    }

    /**
     * The user parameter is not the one compared; the comparison is against the filter's stored
     * user, reached through the qualified this.
     */
    override fun matches(user: User, entity: Entity) =
            if (entity is Post)
                entity.user.mapSafe { it != this@PostExcludeUserFilter.entity }
            else false.toAttribute()
}
