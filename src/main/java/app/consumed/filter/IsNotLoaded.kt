/*
 * True while the signal has not loaded, or when it has loaded a tagged value whose consumed movie
 * is null.
 */
package app.consumed.filter

import app.core2.TaggedData
import app.data.async.Loaded
import app.data.async.Signal
import com.syvorix.android.femaentities.entities.ConsumedMovie

object IsNotLoaded : (Signal<TaggedData<ConsumedMovie?>>) -> Boolean {
    override fun invoke(cw: Signal<TaggedData<ConsumedMovie?>>): Boolean {
        return cw !is Loaded || cw.value.data == null
    }
}
