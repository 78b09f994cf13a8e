/*
 * Gives each movie one cached observable of its cast, ordered with ActedInOrderSelector and
 * ActedInSorter. It is created on first access under the locked attachedObjects map and reused
 * afterwards.
 */
@file:JvmName("SortedCastKt")

package app.entities.userdata

import app.data.async.Observable
import app.view.binding.transformComputed as sortedWith
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation
import com.syvorix.android.femaentities.entities.Movie

val Movie.sortedCast: Observable<List<ActedIn_Aggregation>>
    get() {
        synchronized(this.attachedObjects) {
            return attachedObjects.getOrPut(castKey) { cast.sortedWith(ActedInOrderSelector.INSTANCE, ActedInSorter.INSTANCE) } as Observable<List<ActedIn_Aggregation>>
        }
    }

private val castKey = Any()
