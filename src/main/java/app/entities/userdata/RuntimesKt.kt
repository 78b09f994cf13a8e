/*
 * Builds one cached observable text per show from its runtimes. They are sorted by
 * IntervalSelector, mapped through IntervalShortText, then through LocaleSummary, and stored in
 * attachedObjects under a private key.
 */
@file:JvmName("RuntimesKt")

package app.entities.userdata

import app.data.async.Observable
import app.view.binding.mapAsync
import app.view.binding.sortedBy
import com.syvorix.android.femaentities.entities.Show

internal val Show.runtimesString: Observable<String?>
    get() {
        synchronized(this.attachedObjects) {
            return attachedObjects.getOrPut(runtimesKey) { runtimes.sortedBy(IntervalSelector.INSTANCE).mapAsync(IntervalShortText.INSTANCE).mapSafe(LocaleSummary.INSTANCE) } as Observable<String?>
        }
    }

private val runtimesKey = Any()
