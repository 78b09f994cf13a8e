package app.entities.userdata

import app.data.async.FlowStrategies
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import com.syvorix.android.femaentities.entities.Movie

/**
 * Like FirstReleaseSelector but with the Alt fallbacks. It supplies the dates DistantFutureFilter
 * checks.
 */
object NearFutureReleaseSelector : (Movie) -> Observable<s3.a.a.e?> {
    override fun invoke(movie: Movie): Observable<s3.a.a.e?> {
        return (movie.firstPublicReleaseInfo?.flatMapSync(FlowStrategies.SYNC, ReleaseDateFallbackAlt())
            ?: ConstantValueState.NULL_OBSERVABLE).flatMapSync(FlowStrategies.SYNC, TimestampFallbackAlt())
            ?: ConstantValueState.NULL_OBSERVABLE
    }
}
