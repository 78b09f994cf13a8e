/*
 * Gives a movie's release instant as an observable. firstPublicReleaseInfo is mapped through
 * ReleaseDateFallback to a Temporal, then through TimestampFallback to an Instant. A null state
 * stands in when the info is missing.
 */
package app.entities.userdata

import app.data.async.FlowStrategies
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.Temporal
import data.result.transform.FlowKt
import app.data.async.flatMapWithStrategy as flatMapSync

object FirstReleaseSelector : (Movie) -> Observable<org.threeten.bp.Instant?> {
    override fun invoke(movie: Movie): Observable<org.threeten.bp.Instant?> {
        return (movie.firstPublicReleaseInfo?.flatMapSync(FlowStrategies.SYNC, ReleaseDateFallback())
            ?: FlowKt.nullState<Temporal>()).flatMapSync(FlowStrategies.SYNC, TimestampFallback())
            ?: FlowKt.nullState()
    }
}
