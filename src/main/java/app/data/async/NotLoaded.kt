package app.data.async

import app.dataflow.Field2

/**
 * Represents a Signal that does not hold a loaded value.
 *
 * This class serves as the parent for:
 * - [Loading]
 * - [Error]
 */
abstract class NotLoaded<T> : Signal<T>() {
    /**
     * Returns this state as a NotLoaded with value type [O].
     *
     * @param O The target type parameter
     * @return NotLoaded instance typed with [O]
     */
    abstract fun <O> copyAs(): NotLoaded<O>

    /**
     * @return The field given by [Signal.asFlow], typed for this NotLoaded
     */
    override fun asFlow(): Field2<out NotLoaded<T>> {
        // Narrows the type returned by Signal.asFlow. The cast is unchecked at runtime because
        // generic types are erased.
        return super.asFlow() as Field2<NotLoaded<T>>
    }
}
