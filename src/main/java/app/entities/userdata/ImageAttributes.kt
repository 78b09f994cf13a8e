/*
 * Derives image attributes (posters, backdrops, logos, best picks and a user's preferred image)
 * for media entities and caches each one in the entity's attachedObjects under a private identity
 * key, so repeated calls return the same Attribute instance. The sorted getters build on the
 * cached unsorted lists, and the best-logo getters build on the cached sorted lists, so each
 * entity shares one chain of filtered, rating-sorted attributes. Filtering keeps aggregations
 * whose image type matches, and sorting orders them by TMDB rating, highest first. A user's
 * preferences are indexed once per user by entity and image type, then looked up for the target
 * entity and its ids.
 */
@file:JvmName("ImageAttributes")

package app.entities.userdata

import com.syvorix.android.femaentities.entities.Collection
import com.syvorix.android.femaentities.entities.Image
import com.syvorix.android.femaentities.entities.ImageType
import com.syvorix.android.femaentities.entities.Images_Aggregation
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.ProductionCompany
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.TvNetwork
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserPreferredImage
import app.data.async.Observable as Attribute
import app.data.async.FlowStrategies
import app.data.async.Retryable as RecomputableAttribute
import f.a.c.o.state.ConstantValueState
import com.syvorix.android.femaentities.entities.firstOrNull
import com.syvorix.android.femaentities.entities.merge
import com.syvorix.android.femaentities.entities.thenOrNull
import data.result.transform.combineAttributesDefault as rawTransformSync
import app.entity.Entity
import app.util.ViewUtils
import app.view.binding.FlowOpsKt

import app.view.binding.filterAsync
import app.view.binding.sortedByDescending

import app.data.async.flatMap
import app.data.async.mapSafe
import data.result.transform.then

/**
 * Returns the value cached under [key] in the entity's attached objects,
 * computing and storing it on first access.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <T : Any> MutableMap<Any, Any>.getOrPutAsync(key: Any, compute: () -> T): T =
    synchronized(this) {
        // The compute lambda runs while the map's monitor is held. The sorted getters call the
        // unsorted getters from inside it and take the same lock again, which works because JVM
        // monitors are reentrant. getOrPut invokes compute only when the key is absent, so later
        // calls get the first stored attribute. The cast relies on each key always being stored
        // with one value type.
        getOrPut(key, compute) as T
    }

/**
 * Movie, Show and Collection all use postersKey, which works because each entity has its own
 * attachedObjects map.
 */
fun Movie.getPosters(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(postersKey) {
    images.filterPosters()
}

fun Show.getPosters(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(postersKey) {
    images.filterPosters()
}

fun Collection.getPosters(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(postersKey) {
    images.filterPosters()
}

fun Movie.getBackdrops(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(backdropsKey) {
    images.filterBackdrops()
}

fun Show.getBackdrops(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(backdropsKey) {
    images.filterBackdrops()
}

fun Collection.getBackdrops(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(backdropsKey) {
    images.filterBackdrops()
}


fun TvNetwork.getLogos(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(logosKey) {
    images.filter(ImageType.StaticImageType.LOGO.entity)
}

fun ProductionCompany.getLogos(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(logosKey) {
    images.filter(ImageType.StaticImageType.LOGO.entity)
}


/**
 * Sorts the cached posters attribute, so this result and getPosters rest on a single filter per
 * entity.
 */
fun Movie.getSortedPosters(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedPostersKey) {
    getPosters().sort()
}

fun Show.getSortedPosters(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedPostersKey) {
    getPosters().sort()
}

fun Collection.getSortedPosters(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedPostersKey) {
    getPosters().sort()
}

fun Movie.getSortedBackdrops(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedBackdropsKey) {
    getBackdrops().sort()
}

fun Show.getSortedBackdrops(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedBackdropsKey) {
    getBackdrops().sort()
}

fun Collection.getSortedBackdrops(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedBackdropsKey) {
    getBackdrops().sort()
}

fun TvNetwork.getSortedLogos(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedLogosKey) {
    getLogos().sort()
}

fun ProductionCompany.getSortedLogos(): Attribute<List<Images_Aggregation>> = attachedObjects.getOrPutAsync(sortedLogosKey) {
    getLogos().sort()
}


/**
 * Passes the clear poster first and the plain poster second to merge.
 */
fun Collection.getBestPosterPreferClear(): Attribute<Image?> = attachedObjects.getOrPutAsync(bestPosterKey) {
    listOf(
        bestClearPosterImage,
        bestPosterImage
    ).merge()
}

fun Movie.getBestBackdropPreferClear(): Attribute<Image?> = attachedObjects.getOrPutAsync(bestBackdropKey) {
    listOf(
        bestClearBackdropImage,
        bestBackdropImage
    ).merge()
}

fun Show.getBestBackdropPreferClear(): Attribute<Image?> = attachedObjects.getOrPutAsync(bestBackdropKey) {
    listOf(
        bestClearBackdropImage,
        bestBackdropImage
    ).merge()
}

fun Collection.getBestBackdropPreferClear(): Attribute<Image?> = attachedObjects.getOrPutAsync(bestBackdropKey) {
    listOf(
        bestClearBackdropImage,
        bestBackdropImage
    ).merge()
}


/**
 * Takes the first of the rating-sorted logos, so the highest-rated logo is picked. thenOrNull then
 * maps that aggregation to its image.
 */
fun TvNetwork.getBestLogo(): Attribute<Image?> = attachedObjects.getOrPutAsync(bestLogoKey) {
    getSortedLogos().firstOrNull().thenOrNull { best -> best.image }
}

fun ProductionCompany.getBestLogo(): Attribute<Image?> = attachedObjects.getOrPutAsync(bestLogoKey) {
    getSortedLogos().firstOrNull().thenOrNull { best -> best.image }
}

fun User.getPreferredImage(
    entity: Entity,
    vararg imageType: ImageType
): Attribute<UserPreferredImage?> {
    // The index is built once per user and maps entity, then image type, to the preference. It is
    // cached under preferredImagesKey, so calls for every entity share it.
    val preferredImagesMap: RecomputableAttribute<MutableMap<Any, MutableMap<ImageType, UserPreferredImage>>> =
        attachedObjects.getOrPutAsync(preferredImagesKey) {
            preferredImages(this).transformWith2(
                { preferredImage -> preferredImage.entity(this) },
                { preferredImage -> preferredImage.imageType(this) },
                { preferredImage -> preferredImage }
            )
        }
    // The result is recomputed when the index or the entity's ids change. list[0] and list[1] hold
    // the two inputs in the order they are passed.
    return rawTransformSync(preferredImagesMap, entity.relatedEntities()) { list ->
        @Suppress("UNCHECKED_CAST")
        val good = list[0].value as Map<Any, Map<ImageType, UserPreferredImage>>
        @Suppress("UNCHECKED_CAST")
        val ent = list[1].value as Set<Any>

        // A preference stored directly for this entity wins, with the requested types tried in the
        // order given.
        good[entity]?.let { map ->
            for (type in imageType) {
                if (map.containsKey(type)) return@rawTransformSync map.getValue(type)
            }
        }
        // Fall back to the images preferred for the related entities, in order of the requested types
        for (type in imageType) {
            // The outer loop over types puts type ahead of id. With types (POSTER, BACKDROP) and
            // ids {a, b}, a POSTER preference for b is returned before a BACKDROP preference for
            // a.
            for (e in ent) {
                // Matches an index entry whose entity's key.uids contain the id and which holds
                // this type. If several entries match, the first in the map's iteration order is
                // taken.
                good.entries.firstOrNull { e in (it.key as Entity).key.uids && type in it.value }?.value?.let { map ->
                    map[type]?.let {
                        return@rawTransformSync it
                    }
                }
            }
        }
        // Reached when no direct or related preference exists for any requested type, and always
        // when imageType is empty.
        null
    }
}

/**
 * Sort key chained through the image, its tmdbRating and that rating's value using thenOrNull,
 * giving a Double? attribute.
 */
private object RatingSelector : (Images_Aggregation) -> Attribute<Double?> {
    override fun invoke(img: Images_Aggregation): Attribute<Double?> {
        return img.image.thenOrNull { image -> image.tmdbRating }.thenOrNull { rating -> rating.value }
    }
}

/**
 * Orders by RatingSelector descending, so higher-rated images come first.
 */
fun Attribute<out kotlin.collections.Collection<Images_Aggregation>>.sort(): Attribute<List<Images_Aggregation>> =
    sortedByDescending(RatingSelector)

/**
 * Each aggregation's image is flattened to its imageType attribute, or to ConstantValueState.NULL
 * when it has no image. The aggregation is kept when that type equals imageType.
 */
fun Attribute<out kotlin.collections.Collection<Images_Aggregation>>.filter(imageType: ImageType): Attribute<List<Images_Aggregation>> =
    filterAsync { i ->
        i.image
            .flatMap { image -> image?.imageType ?: ConstantValueState.NULL }
            .mapSafe { type -> type == imageType }
    }

fun Attribute<out kotlin.collections.Collection<Images_Aggregation>>.filterBackdrops(): Attribute<List<Images_Aggregation>> =
    filter(ImageType.StaticImageType.BACKDROP.entity)

fun Attribute<out kotlin.collections.Collection<Images_Aggregation>>.filterPosters(): Attribute<List<Images_Aggregation>> =
    filter(ImageType.StaticImageType.POSTER.entity)

/**
 * Each key is a distinct Any instance compared by identity, so keys never clash inside one
 * attachedObjects map.
 */
private val postersKey = Any()
private val backdropsKey = Any()
private val logosKey = Any()
private val sortedPostersKey = Any()
private val sortedBackdropsKey = Any()
private val sortedLogosKey = Any()
private val bestPosterKey = Any()
private val bestBackdropKey = Any()
private val bestLogoKey = Any()
private val preferredImagesKey = Any()

/**
 * The entities whose per-user data also applies to this entity (ViewUtils.idsOf: its ids).
 */
private fun Entity.relatedEntities(): Attribute<Set<String>> = ViewUtils.idsOf(this)

/**
 * The elements indexed by two keys each: key1 of an element, then key2 of it, give [value] of it.
 * Computed again when the collection or a key of an element changes.
 */
private fun <T, K1, K2, V> Attribute<out Iterable<T>>.transformWith2(
    key1: (T) -> Attribute<out K1>,
    key2: (T) -> Attribute<out K2>,
    value: (T) -> V
): RecomputableAttribute<MutableMap<Any, MutableMap<K2, V>>> =
    FlowOpsKt.transformPair(this, key1, key2) { _, elements, firstKey, secondKey ->
        val map = HashMap<Any, MutableMap<K2, V>>()
        for (element in elements) {
            // Elements with no first key are left out of the index.
            val k1 = firstKey(element) ?: continue
            // An element whose two keys repeat an earlier element's overwrites it, so the last one
            // in iteration order is kept. For example, (m, POSTER, p1) followed by (m, POSTER, p2)
            // gives m -> {POSTER -> p2}.
            map.getOrPut(k1) { HashMap() }[secondKey(element)] = value(element)
        }
        map
    }
