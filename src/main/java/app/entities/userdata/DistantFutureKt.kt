/*
 * Splits a collection's movies into two cached observables: present or near-future items, and the
 * remaining distant-future ones. Each is built on first access and stored in the collection's
 * attachedObjects under a private key, with that map locked during lookup.
 */
@file:JvmName("DistantFutureKt")

package app.entities.userdata

import app.data.async.FlowStrategies
import app.data.async.Observable
import app.data.async.Retryable
import data.result.transform.combineAttributes as rawTransform
import app.view.binding.sortedByDescending
import app.view.binding.FlowOpsKt.transformPair as transform2
import com.syvorix.android.femaentities.entities.Collection
import com.syvorix.android.femaentities.entities.Movie

internal fun Collection.getDistantFutureItems(): Observable<List<Movie>> {
    synchronized(this.attachedObjects) {
        return attachedObjects.getOrPut(distantFutureKey) {
            // Distant items are all items minus the near-future list, recomputed from both
            // observables and then sorted by FirstReleaseSelector in descending order.
            rawTransform(arrayOf<Observable<*>>(items, getPresentOrNearFutureItems()), FlowStrategies.ASYNC) { list ->
                (list[0].value as Set<Movie>) - (list[1].value as List<Movie>)
            }.sortedByDescending(FirstReleaseSelector)
        } as Observable<List<Movie>>
    }
}

/**
 * Reads Instant.now() on every call, so the answer moves with time. For example, numDays 14 means
 * strictly before the moment two weeks from now.
 */
internal fun org.threeten.bp.Instant?.isWithinDays(numDays: Int) = this?.isBefore(org.threeten.bp.Instant.now().plus(numDays.toLong(), org.threeten.bp.temporal.ChronoUnit.DAYS)) ?: false

private val distantFutureKey = Any()

internal fun Collection.getPresentOrNearFutureItems(): Observable<List<Movie>> {
    synchronized(this.attachedObjects) {
        return attachedObjects.getOrPut(presentOrNearKey) {
            // Supplies each item's NearFutureReleaseSelector instant and MovieStatusGetter status
            // to DistantFutureFilter as its snapshots.
            transform2(
                items,
                NearFutureReleaseSelector,
                MovieStatusGetter,
                DistantFutureFilter
            )
        } as Observable<List<Movie>>
    }
}

private val presentOrNearKey = Any()
