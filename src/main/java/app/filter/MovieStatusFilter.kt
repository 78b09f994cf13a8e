/*
 * Matches movies whose status equals the filter's MovieStatus. Every other entity type gets a
 * constant false.
 */
package app.filter

import app.data.async.mapSafe
import data.result.transform.toAttribute
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.MovieStatus
import com.syvorix.android.femaentities.entities.User

class MovieStatusFilter(movieStatus: MovieStatus) : PersonFilter<MovieStatus>(movieStatus, "movie_status", "8cff49d7-30d0-11e8-89a0-hG2FwrGaxtSRenrmAJuQEhhE") {
    object MovieStatusFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws on a null or non-String argument before getInstance is reached.
         */
        override fun create(o: Any?): Filter = MovieStatusFilter(MovieStatus.getInstance(o as String))
    }

    override fun matches(user: User, entity: Entity) =
            if (entity is Movie)
                /**
                 * The lambda compares the movie's status with the filter's own value, which is
                 * reached through the qualified this.
                 */
                entity.status.mapSafe { it == this@MovieStatusFilter.entity }
            else false.toAttribute()
}
