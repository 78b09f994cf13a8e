/*
 * Keeps the movies that are released or due soon, plus at most one later candidate, using
 * caller-supplied snapshots of each movie's release instant and status. It returns them sorted by
 * that instant.
 */
package app.entities.userdata

import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.MovieStatus

object DistantFutureFilter : (WorkContext, Set<Movie>, (Movie) -> org.threeten.bp.Instant?, (Movie) -> MovieStatus?) -> ArrayList<Movie> {
    override fun invoke(workContext: WorkContext, movies: Set<Movie>, releaseDateSnapshot: (Movie) -> org.threeten.bp.Instant?, statusSnapshot: (Movie) -> MovieStatus?): ArrayList<Movie> {
        var closest: Movie? = null
        var closestReleaseDate: org.threeten.bp.Instant? = null

        val result = arrayListOf<Movie>()
        movies.forEach { movie ->
            val releaseDate = releaseDateSnapshot(movie)
            // A null date never passes here, but any past date does, so movies already out are
            // kept.
            val isDefiniteMovie = releaseDate.isWithinDays(14)
            val status = statusSnapshot(movie)
            val isReleased = MovieStatus.StaticMovieStatus.RELEASED.entity == status
            // Released movies also stay if they are undated or dated within 60 days.
            val isNearFuture = isReleased && (releaseDate === null || releaseDate.isWithinDays(60))

            if (isDefiniteMovie || isNearFuture) {
                result.add(movie)
            } else {
                // Only one of the other movies is kept. An earlier dated candidate replaces the
                // current one, and while the kept one is undated any qualifying movie replaces it.
                // For example, with unreleased movies 100 and then 30 days out, the 30-day one is
                // kept.
                val isClosest = closestReleaseDate === null || (releaseDate !== null && releaseDate < closestReleaseDate!!)
                val isPossibleMovie = MovieStatus.StaticMovieStatus.POST_PRODUCTION.entity == status
                val isClosestPossibleMovie = isClosest && (releaseDate.isWithinDays(180) || (releaseDate === null && isPossibleMovie))

                if (isClosestPossibleMovie) {
                    closest = movie
                    closestReleaseDate = releaseDate
                }
            }
        }

        if (closest !== null) {
            result.add(closest!!)
        }
        if (result.size > 1) {
            // Lists of zero or one entries are returned unsorted.
            result.sortWith(SelectorComparator(releaseDateSnapshot))
        }
        return result
    }
}
