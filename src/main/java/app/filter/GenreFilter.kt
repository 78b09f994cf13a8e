/*
 * Matches movies and shows whose genre list contains the filter's genre, giving the answer as an
 * asynchronous value. The nested factory rebuilds the filter from a genre string.
 */
package app.filter

import app.data.async.mapTo
import data.result.transform.FlowKt.orEmptySet
import app.entity.Entity
import app.view.binding.mapAsync
import com.syvorix.android.femaentities.entities.Genre
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User

class GenreFilter(genre: Genre) : PersonFilter<Genre>(genre, "genre", "ebd3d8cd-dd58-11e6-8744-qZ7i6CUjzcyp4iEoFcAoRaUV") {
    object GenreFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws if o is null or is not a String.
         */
        override fun create(o: Any?): Filter = GenreFilter(Genre.getInstance(o as String))
    }

    /**
     * Entities other than Movie or Show give null, and orEmptySet supplies the fallback
     * collection. The qualified this reaches the filter's own genre, because the parameter named
     * entity shadows it.
     */
    override fun matches(user: User, entity: Entity) =
            orEmptySet(
                    when (entity) {
                        is Movie -> entity.genres
                        is Show -> entity.genres
                        else -> null
                    }
            ).mapAsync { it.genre }.mapTo { genres ->
                genres.any { it == this@GenreFilter.entity }
            }
}
