/*
 * Provides cached observables of YouTube videos for movies and shows. Videos are filtered by
 * YoutubeAggregateFilter, then flat-mapped from the application's locale tags into a
 * LocaleAggregator built on that filtered list. Each result is stored in attachedObjects under a
 * private key.
 */
@file:JvmName("YoutubeVideosKt")

package app.entities.userdata

import app.base2.BaseApplication.MissingApplicationException
import app.data.async.Observable
import app.entities.userdata.LocaleAggregator as YoutubeVideosSorter
import app.view.binding.filterAsync
import app.core2.CoreApplication
import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.Show

internal fun Movie.getSortedYoutubeVideos(): Observable<List<EntityVideo_Aggregation>> {
    synchronized(this.attachedObjects) {
        return attachedObjects.getOrPut(sortedYoutubeVideosKey) {
            // Reuses the cached filtered list. The nested call takes the same lock again, which
            // the JVM allows for the thread already holding it.
            val videos = getYoutubeVideos()
            // Throws MissingApplicationException if no application instance is set. Because the
            // throw happens inside getOrPut, nothing is stored and the next call tries again.
            val application = CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java)
            application.localeTags.flatMap(YoutubeVideosSorter(videos))
        } as Observable<List<EntityVideo_Aggregation>>
    }
}

internal fun Show.getSortedYoutubeVideos(): Observable<List<EntityVideo_Aggregation>> {
    synchronized(this.attachedObjects) {
        return attachedObjects.getOrPut(sortedYoutubeVideosKey) {
            val videos = getYoutubeVideos()
            val application = CoreApplication.instance ?: throw MissingApplicationException(CoreApplication::class.java)
            application.localeTags.flatMap(YoutubeVideosSorter(videos))
        } as Observable<List<EntityVideo_Aggregation>>
    }
}

/**
 * Uses the rank of the locale's uid, else of the language string. Otherwise "eng" ranks just after
 * every listed entry and any other language ranks last. For example, with ranks {fr:0, de:1}, an
 * unlisted "eng" gets 2 and "spa" gets Int.MAX_VALUE.
 */
internal fun localeRank(locale: Locale?, language: String?, ranks: Map<String?, Int>): Int {
    return ranks[locale?.uid] ?: ranks[language] ?: if (language == "eng") ranks.size else Int.MAX_VALUE
}

private val sortedYoutubeVideosKey = Any()
/**
 * The filtered list is cached apart from the sorted one, so both sorted observables build on the
 * same filtered instance.
 */
private val youtubeVideosKey = Any()

internal fun Movie.getYoutubeVideos(): Observable<List<EntityVideo_Aggregation>> {
    synchronized(this.attachedObjects) {
        return attachedObjects.getOrPut(youtubeVideosKey) {
            videos.filterAsync(YoutubeAggregateFilter.INSTANCE as (EntityVideo_Aggregation) -> Observable<Boolean>)
        } as Observable<List<EntityVideo_Aggregation>>
    }
}

internal fun Show.getYoutubeVideos(): Observable<List<EntityVideo_Aggregation>> {
    synchronized(this.attachedObjects) {
        return attachedObjects.getOrPut(youtubeVideosKey) {
            videos.filterAsync(YoutubeAggregateFilter.INSTANCE as (EntityVideo_Aggregation) -> Observable<Boolean>)
        } as Observable<List<EntityVideo_Aggregation>>
    }
}
