/*
 * Matches posts whose author is the filter's user. It is the equality counterpart of
 * PostExcludeUserFilter, and other entity types yield false.
 */
package app.filter

import app.data.async.mapSafe
import data.result.transform.toAttribute
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Post
import com.syvorix.android.femaentities.entities.User

class PostUserFilter(user: User) : PersonFilter<User>(user, "post_user", "7a40ff61-1f0e-11e9-ba9d-nPXIjbdF8oSk9LAbLkZRJ7Vy") {
    object PostUserFilterFactory : Filter2.Factory<Filter> {
        override fun create(o: Any?): Filter =
                PostUserFilter(User.getInstance(o as String))
    }

    override fun matches(user: User, entity: Entity) =
            if (entity is Post)
                /**
                 * The comparison uses the filter's stored user, not the user passed to matches.
                 */
                entity.user.mapSafe { it == this@PostUserFilter.entity }
            else false.toAttribute()
}
