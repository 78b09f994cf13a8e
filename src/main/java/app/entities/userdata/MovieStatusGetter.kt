/*
 * Wraps a movie's status observable as a function value, passed as the status selector for
 * DistantFutureFilter.
 */
package app.entities.userdata

import app.data.async.Observable
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.MovieStatus

object MovieStatusGetter : (Movie) -> Observable<MovieStatus?> {
    override fun invoke(movie: Movie): Observable<MovieStatus?> = movie.status
}
