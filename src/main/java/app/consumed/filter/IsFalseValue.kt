/*
 * True unless the signal has loaded with the value true.
 */
package app.consumed.filter

import app.data.async.Loaded
import app.data.async.Signal

object IsFalseValue : (Signal<Boolean>) -> Boolean {
    override fun invoke(srv: Signal<Boolean>): Boolean {
        return srv !is Loaded || !srv.value
    }
}
