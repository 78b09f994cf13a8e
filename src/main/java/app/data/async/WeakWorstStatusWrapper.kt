package app.data.async

import app.dataflow.Field2
import app.dataflow.field.MutableState
import f.a.c.observer.ChangeListener
import data.result.transform.mergeErrors
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * Monitors and aggregates the status of multiple [Field2] objects, tracking the "worst" status
 * across all observed fields (Error > Loading > loaded).
 *
 * Observed fields are kept in the map through weak references. Entries whose fields were garbage
 * collected are removed, and the aggregated status is recomputed after queued changes are processed.
 */
class WeakWorstStatusWrapper : MutableState<Signal<*>>(Signal.PENDING), Subscription {
    // Listener that responds to status changes in observed fields
    private val listener: ChangeListener<Signal<*>> = StatusListener()

    // Reference queue for tracking when weakly referenced objects are garbage collected
    private val refQueue: ReferenceQueue<Field2<Signal<*>>> = ReferenceQueue()

    // Counters to keep track of how many fields are in each state
    private var pendingCount: Int = 0
    /**
     * loadedCount tracks Loading statuses and pendingCount tracks Error statuses. Both change only
     * through incrementCount and decrementCount.
     */
    private var loadedCount: Int = 0

    // Set while retry callbacks run; changes reported meanwhile are ignored
    private var dispatching: Boolean = false

    // Tasks executed by dispatchThread
    private val tasks: LinkedBlockingQueue<() -> Unit> = LinkedBlockingQueue<() -> Unit>()

    // Map storing weak/strong references mapped to their current statuses
    private val entries: MutableMap<WeakKey, Signal<*>> = HashMap()

    /**
     * Interface for map keys that can be either strong or weak references to Field2 objects.
     */
    private sealed interface WeakKey { val field: Field2<Signal<*>>? }

    /**
     * A weak reference to a Field2 that allows it to be garbage collected.
     */
    private inner class WeakEntry(field: Field2<Signal<*>>) : WeakReference<Field2<Signal<*>>>(field, refQueue), WeakKey {
        override val field: Field2<Signal<*>>? get() = get()
        /**
         * The hash is captured while the field is alive, so it stays fixed after collection and
         * the key can still be found in the HashMap.
         */
        private val hash = field.hashCode()
        /**
         * Accepts any WeakKey, so a StrongEntry lookup matches a stored WeakEntry for the same
         * field.
         */
        override fun equals(other: Any?): Boolean = other is WeakKey && hash == other.hashCode() && field == other.field
        override fun hashCode(): Int = hash
    }

    /**
     * A strong reference to a Field2, used to look up entries.
     */
    private class StrongEntry(override val field: Field2<Signal<*>>) : WeakKey {
        override fun equals(other: Any?): Boolean {
            return other is WeakKey && hashCode() == other.hashCode() && field == other.field
        }

        /**
         * Must equal WeakEntry's cached hash for the same field, or lookups miss.
         */
        override fun hashCode(): Int = field.hashCode()
    }

    /**
     * Listener that queues an update of the entry of an observed field when it changes.
     */
    private inner class StatusListener : ChangeListener<Signal<*>> {
        override fun onChanged(source: Field2<out Signal<*>>, value: Signal<*>) {
            // Changes raised by retry callbacks are dropped, because ReattachTask recomputes every
            // entry right after them.
            if (!dispatching) {
                // The update is queued instead of run here, so entries and the counters are only
                // touched on dispatchThread.
                tasks += { (source as Field2<Signal<*>>).updateField() }
            }
        }
    }

    /**
     * Updates a field's status in the entry map.
     */
    private fun Field2<Signal<*>>.updateField(replace: Boolean = false) = StrongEntry(this).updateEntry(replace)

    /**
     * Updates an entry's status in the entry map.
     *
     * @param replace If true, adds an entry for this field when there is none
     */
    private fun WeakKey.updateEntry(replace: Boolean = false) {
        var old: Signal<*>? = null
        val field = this.field
        // The field was collected, so its entry is removed and its old status is uncounted.
        if (field == null) {
            old = entries.remove(this)
        } else {
            val status = getStatus(field)
            if (!replace && !entries.containsKey(this)) return
            incrementCount(status)
            old = when {
                !entries.containsKey(this) -> {
                    // Only subscribe passes replace. A StrongEntry is wrapped in a WeakEntry, so
                    // the map never holds a field strongly.
                    if (replace) (if (this is WeakEntry)
                        entries.put(this, status)
                    else entries.put(WeakEntry(field), status))
                    else null
                }
                else -> entries.put(this, status)
            }
        }
        // The old status is uncounted after the new one is counted, so replacing Loading with
        // Loading leaves loadedCount unchanged.
        if(old != null)
            decrementCount(old)
    }

    /**
     * Converts a field's value to a Signal status.
     * For NotLoaded fields, returns the status; for Loaded fields, returns EmptyValueHolder.EMPTY.
     */
    private fun getStatus(f: Field2<Signal<*>>) = when(val r = f.value) {
        is NotLoaded -> r
        else -> EmptyValueHolder.EMPTY
    }

    /**
     * Increments the appropriate counter based on the status type.
     */
    private fun incrementCount(status: Signal<*>) = when (status) {
        is Loading -> loadedCount++
        is Error -> pendingCount++
        else -> {} // Other statuses don't affect counters
    }

    /**
     * Decrements the appropriate counter based on the status type.
     */
    private fun decrementCount(status: Signal<*>) = when (status) {
        is Loading -> loadedCount--
        is Error -> pendingCount--
        else -> {} // Other statuses don't affect counters
    }

    override fun subscribe(attribute: Observable<*>) {
        tasks += {
            @Suppress("UNCHECKED_CAST")
            (attribute as Observable<Signal<*>>)
            (attribute.asFlow() as Field2<Signal<*>>).listeners.addListener(listener)
            StrongEntry((attribute.asFlow() as Field2<Signal<*>>)).updateEntry(true)
        }
    }

    override fun unsubscribe(attribute: Observable<*>) {
        tasks += {
            @Suppress("UNCHECKED_CAST")
            (attribute as Observable<Signal<*>>)
            (attribute.asFlow() as Field2<Signal<*>>).listeners.remove(listener)
            entries.remove(StrongEntry((attribute.asFlow() as Field2<Signal<*>>)))?.let(::decrementCount)
        }
    }

    override fun cancel() {
        tasks += ReattachTask()
    }

    /**
     * Runs the retry callbacks of all errors, then recomputes the status of every entry
     * and removes entries whose fields were collected.
     */
    inner class ReattachTask() : () -> Unit {
        override fun invoke() {
            // Set for the whole retry loop and reset in finally, even if a callback throws.
            dispatching = true
            try {
                for (status in entries.values)
                    if (status is Error)
                        status.onRetry?.invoke()
            } finally {
                dispatching = false
            }
            // Each entry's old status is uncounted and its fresh status counted. Entries with
            // collected fields are dropped.
            val iter = entries.iterator()
            while (iter.hasNext()) {
                val e = iter.next()
                val field = e.key.field
                if (field == null) {
                    decrementCount(e.value)
                    iter.remove()
                    continue
                }
                val s = e.value
                decrementCount(s)
                val status = getStatus(field)
                incrementCount(status)
                e.setValue(status)
            }
        }
    }

    val dispatchThread = thread(isDaemon = true, name = "WeakWorstStatusWrapper", priority = 1) {
        try {
            while (!Thread.currentThread().isInterrupted) {
                tasks.take()()
                // The status is published only when the queue is empty, and the queue is checked
                // again after computing, so a burst of changes yields one value.
                if (tasks.isEmpty()) {
                    val status = computeWorstStatus()
                    if (status != null && tasks.isEmpty())
                        value = status
                }
            }
        } catch (e: InterruptedException) {
        }
    }

    //Removes entries associated with collected instances
    val cleanerThread = thread(isDaemon = true, name = "WeakWorstStatusWrapper Reference cleaner", priority = 1) {
        try {
            while (!Thread.currentThread().isInterrupted) {
                // Blocks until a key is enqueued. Only WeakEntry instances register with refQueue,
                // so the cast holds.
                tasks += ReferenceCleanupTask(refQueue.remove() as WeakEntry)
            }
        } catch (e: InterruptedException) {
        }
    }

    override fun close() {
        // Listeners are removed on dispatchThread, which then interrupts itself and ends its loop.
        // remove() throws InterruptedException, which ends the cleaner thread.
        tasks += {
            for (key in entries.keys) key.field?.listeners?.remove(listener)
            dispatchThread.interrupt()
        }
        cleanerThread.interrupt()
    }

    private inner class ReferenceCleanupTask(val entry: WeakEntry) : () -> Unit {
        override fun invoke() {
            // The entry may already be gone through unsubscribe or ReattachTask. In that case
            // nothing is decremented.
            entries.remove(entry)?.let(::decrementCount)
        }
    }

    /**
     * Computes the worst status among all observed fields.
     *
     * Priority order:
     * 1. If any fields have errors, returns a combined error
     * 2. If any fields are loading, returns [Signal.PENDING]
     * 3. If there are entries, returns [EmptyValueHolder.EMPTY], otherwise [Signal.PENDING]
     *
     * Returns null if there are errors but tasks are still queued.
     *
     */
    protected fun computeWorstStatus(): Signal<*>? = when {
        pendingCount > 0 -> when {
            // Only computed while no tasks are queued
            tasks.isEmpty() -> {
                val errors = entries.values
                    .mapNotNull { it as? Error<*> }
                if (tasks.isEmpty())
                    // The lambda given to mergeErrors queues a ReattachTask.
                    errors.mergeErrors { tasks += ReattachTask() }
                else null
            }
            else -> null
        }

        loadedCount > 0 -> Signal.PENDING
        // With no errors and no Loading entries, the result is EMPTY if anything is observed and
        // PENDING when nothing is.
        entries.isNotEmpty() -> EmptyValueHolder.EMPTY
        else -> Signal.PENDING
    }
}
