/*
 * Casts every element of an untyped set to Movie and collects them into a new entity set; any
 * other element type throws ClassCastException.
 */
package app.movie.util

import com.syvorix.android.femaentities.entities.Movie
import app.entity.Entity

object MovieSetMapper : (Set<@JvmWildcard Any?>) -> Set<Entity> {
    override fun invoke(value: Set<@JvmWildcard Any?>): Set<Entity> {
        return value.mapTo(mutableSetOf<Entity>()) { it as Movie }
    }
}
