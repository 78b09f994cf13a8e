/*
 * Gives a movie's release instant for near-future filtering. firstPublicReleaseInfo goes through
 * ReleaseDateFallbackAlt, then TimestampFallbackAlt, with a null state used when the info is
 * missing.
 */
package app.entities.userdata

import app.data.async.FlowStrategies
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.Temporal
import data.result.transform.FlowKt
import app.data.async.flatMapWithStrategy as flatMapSync

object NearFutureReleaseSelector : (Movie) -> Observable<org.threeten.bp.Instant?> {
    override fun invoke(movie: Movie): Observable<org.threeten.bp.Instant?> {
        return (movie.firstPublicReleaseInfo?.flatMapSync(FlowStrategies.SYNC, ReleaseDateFallbackAlt())
            ?: FlowKt.nullState<Temporal>()).flatMapSync(FlowStrategies.SYNC, TimestampFallbackAlt())
            ?: FlowKt.nullState()
    }
}
