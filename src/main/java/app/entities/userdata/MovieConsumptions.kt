/*
 * Derives observable views over a user's consumed movies and episodes. Three queries turn consumed
 * movies into sets of locales, streaming providers or timezones. The locale and provider queries
 * go from each movie to its movie options and then to its video options before a final selector or
 * resolver picks the value. The episode and movie lookups group consumptions by entity. That
 * grouped observable is built once per user and kept in the user's attachedObjects under a private
 * key, so later calls share the same stream.
 */
@file:JvmName("MovieConsumptions")

package app.entities.userdata

import app.data.async.Observable
import app.view.binding.FlowOpsKt.mapNotNullToSet
import app.view.binding.FlowOpsKt.mapToSet
import app.view.binding.FlowOpsKt.transformPair as transformWith2
import com.syvorix.android.femaentities.entities.ConsumedEpisode
import com.syvorix.android.femaentities.entities.ConsumedMovie
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.ShowEpisode
import com.syvorix.android.femaentities.entities.Timezone
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.VideoStreamingProvider
import app.entities.userdata.groupByAsync
import unnamed.LocaleSelector
import app.data.async.mapTo

fun User.allConsumptionsLocalesForMovies(): Observable<Set<Locale>> {
    // transformWith2 is given the audio and subtitle locale selectors along with LocalesCollector,
    // which combines what both selectors yield from the video options into one locale set.
    return transformWith2(
        mapToSet(
            mapToSet(consumedMovies(this)) { it.consumedMovieOptions(this) },
            MovieOptionsVideoSelector
        ),
        LocaleSelector.audioLocaleSelector,
        LocaleSelector.subtitlesLocaleSelector,
        LocalesCollector.INSTANCE
    )
}

object MovieOptionsVideoSelector :
    Function1<ConsumedMovieOptions, Observable<out ConsumedVideoOptions?>> {
    override operator fun invoke(movieOptions: ConsumedMovieOptions): Observable<out ConsumedVideoOptions?> {
        return movieOptions.consumedVideoOptions
    }
}

fun User.allConsumptionsStreamingProvidersForMovies(): Observable<Set<VideoStreamingProvider>> {
    // This uses the same chain as the locale query, but StreamingProviderResolver maps each video
    // option to a provider, and mapNotNullToSet leaves null results out of the set.
    return mapNotNullToSet(
        mapToSet(
            mapToSet(consumedMovies(this)) { it.consumedMovieOptions(this) },
            MovieOptionsVideoResolver
        ), StreamingProviderResolver.INSTANCE
    )
}

object MovieOptionsVideoResolver : Function1<ConsumedMovieOptions, Observable<out ConsumedVideoOptions?>> {
    override operator fun invoke(movieOptions: ConsumedMovieOptions): Observable<out ConsumedVideoOptions?> {
        return movieOptions.consumedVideoOptions
    }
}

fun User.allConsumptionsTimezonesForMovies(): Observable<Set<Timezone>> {
    // UserTimezoneSelector is built with this user, so each movie's timezone is read for this
    // user, and null results are dropped.
    return mapNotNullToSet(consumedMovies(this), UserTimezoneSelector(this))
}

/**
 * A fresh object compared only by identity, so this cache slot cannot clash with any other key in
 * attachedObjects.
 */
private val consumedEpisodesKey = Any()

// The episodes map grouped by entity is cached in the user's attached objects.
fun User.consumptionsForEpisode(episode: ShowEpisode): Observable<Set<ConsumedEpisode>> {
    val key = consumedEpisodesKey
    // Locking attachedObjects means two concurrent callers cannot both build and store a grouping,
    // because the second one finds the first one's entry.
    val episodesMap = synchronized(attachedObjects) {
        var cached = attachedObjects[key]
        if (cached == null) {
            cached = consumedEpisodes(this)
                .groupByAsync(ConsumedEpisodeToEntity(this))
            attachedObjects[key] = cached
        }
        // attachedObjects holds untyped values, so the entry is cast back to the type stored under
        // this key.
        cached as Observable<Map<Any, Set<ConsumedEpisode>>>
    }
    // The episode's group is looked up in the shared map instead of regrouping every consumption
    // on each call.
    return episodesMap.accessAllForUserData(episode)
}

private val consumedMoviesKey = Any()

fun User.consumedMoviesMap(): Observable<Map<Any, Set<ConsumedMovie>>> {
    val key = consumedMoviesKey
    val moviesMap = synchronized(attachedObjects) {
        var cached = attachedObjects[key]
        if (cached == null) {
            // Consumed movies are grouped by the entity each one resolves to for this user.
            cached = consumedMovies(this).groupByAsync {
                it.entity(this)
            }
            attachedObjects[key] = cached
        }
        cached as Observable<Map<Any, Set<ConsumedMovie>>>
    }
    return moviesMap
}

fun User.consumptionsForMovie(movie: Movie): Observable<Set<ConsumedMovie>> {
    // The groups are keyed by the movie's uids, as the episodes' are.
    return consumedMoviesMap().accessAllForUserData(movie)
}
