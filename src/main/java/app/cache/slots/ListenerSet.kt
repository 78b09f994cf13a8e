/*
 * Keeps listener references in a hash set and removes them either by the reference itself or by
 * the object a reference currently points to.
 */
package app.cache.slots

import app.listeners.ListenerReference

internal class ListenerSet<T> : SlotSet<T> {
    val listeners: HashSet<ListenerReference<T>> = HashSet(60)

    override fun toArray(): Array<ListenerReference<T>> {
        return listeners.toTypedArray()
    }

    override fun remove(item: T): Boolean {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val element: ListenerReference<T> = iterator.next()
            // Matches the referenced object by identity, so an equal but distinct listener stays;
            // only the first matching reference is removed.
            if (element.get() === item) {
                iterator.remove()
                return true
            }
        }
        return false
    }

    override fun remove(item: ListenerReference<out T>): Boolean {
        return listeners.remove(item)
    }

    override fun isEmpty(): Boolean {
            return listeners.isEmpty()
        }
}
