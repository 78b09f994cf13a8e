/*
 * Builds an observable map from entities to the color the user chose for them, once per user, and
 * caches it in the user's attachedObjects. transformWith2 pairs the user's preferred colors with
 * two per-item lookups: the first entity of each preference and its color. PreferredColorsMapper
 * then folds the set and both getters into the map.
 */
@file:JvmName("PreferredColorsCache")

package app.entities.userdata

import app.data.async.Observable
import app.data.async.Retryable as RecomputableObservable
import app.data.async.WorkContext
import app.view.binding.FlowOpsKt.transformPair as transformWith2
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserPreferredColor
import unnamed.ReceiverSetLambda

private val preferredColorsKey = Any()

// Built once per user and kept in the user's attached objects.
fun User.preferredColorsMap(): Observable<Map<Any, Int>> {
    val key = preferredColorsKey
    val attachedObjects = attachedObjects
    // The return sits inside the lock, so checking, building and storing the cache entry happen as
    // one step.
    synchronized(attachedObjects) {
        var cached = attachedObjects[key]
        if (cached == null) {
            cached = transformWith2(
                preferredColors(this),
                { preferredColor -> preferredColor.entity(this).flatMap(ReceiverSetLambda.FIRST) },
                { preferredColor -> preferredColor.color(this) },
                PreferredColorsMapper
            )
            attachedObjects[key] = cached
        }
        return cached as Observable<Map<Any, Int>>
    }
}

object PreferredColorsMapper : Function4<WorkContext, Set<UserPreferredColor>, (UserPreferredColor) -> Set<Any>, (UserPreferredColor) -> Int, Map<Any, Int>> {

    override fun invoke(
        context: WorkContext,
        preferredColors: Set<UserPreferredColor>,
        entitiesGetter: (UserPreferredColor) -> Set<Any>,
        colorGetter: (UserPreferredColor) -> Int
    ): Map<Any, Int> {
        val map = mutableMapOf<Any, Int>()
        for (preferredColor in preferredColors) {
            for (entity in entitiesGetter(preferredColor)) {
                // If two preferences reach the same entity, the one iterated later overwrites the
                // earlier. For example, if A is red and B is blue and both yield entity X, X maps
                // to blue when B comes last.
                map[entity] = colorGetter(preferredColor)
            }
        }
        return map
    }
}
