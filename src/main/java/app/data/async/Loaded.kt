package app.data.async

import app.dataflow.Field2

/**
 * Signal holding a loaded value.
 */
class Loaded<T>(@JvmField val value: T): Signal<T>() {
    /** The value, for Java callers that read it through a getter. */
    fun getValue(): T = value

    override fun asFlow(): Field2<Loaded<T>> {
        return super.asFlow() as Field2<Loaded<T>>
    }

    /**
     * Equality and hash depend only on value, so Loaded(1) equals another Loaded(1). A null value
     * hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is Loaded<*> && value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Loaded(value=$value)"
    }
}
