/*
 * Mirrors another field's value: binding makes it the single dependency, registers a dependency
 * listener on it and removes the one on the previous field. Ticks from ParcelUtil.nextId order the
 * work: setFieldInternal rejects a bind older than setTick unless forced, and lastTick records
 * when a value was last taken from the bound field. updateValue copies that value under the lock,
 * and wrapValue unbinds the field whenever it runs outside such a copy.
 */
package app.dataflow.field

import app.concurrent.IndexedIterable
import app.dataflow.Field2
import app.dataflow.WritableField
import app.dataflow.operators.ParcelUtil
import app.listeners.WeakListenerSupport
import java.util.concurrent.atomic.AtomicLongFieldUpdater

open class ObservableField<T> : CachedSignal<Any?, T>, WritableField<T>,
    IndexedIterable<Field2<Any?>?> {
    constructor() : super() {}
    /** Java's `new ObservableField<>(null)` lands here: a null field gives a null value. */
    constructor(field: Field2<T>?) : super() {
        // Both paths use a fresh tick; the bind is forced and does not notify.
        if (field == null) super.trySetValue(false, ParcelUtil.nextId(), false, false, null as T)
        else setFieldInternal(true, ParcelUtil.nextId(), false, false, field, false)
    }

    constructor(value: T) : super() {
        super.trySetValue(false, ParcelUtil.nextId(), false, false, value)
    }

    /**
     * Replaced under synchronized(this) by setFieldInternal, and set to null by wrapValue.
     */
    @JvmField
    var currentField: Field2<out T>? = null
    /**
     * Tick of the latest accepted bind; starting at Long.MIN_VALUE lets the first bind pass.
     */
    private var setTick = java.lang.Long.MIN_VALUE

    /**
     * Highest tick handed out by [bumpEditTick]; only written through [editTickUpdater].
     */
    @Volatile
    private var T = java.lang.Long.MIN_VALUE

    /**
     * Reset to Long.MIN_VALUE whenever the field changes or is dropped, so getDependencyVersion
     * reports the new field as never read.
     */
    private var lastTick = java.lang.Long.MIN_VALUE

    open fun onTickChanged(last: Long) {}

    /**
     * False only while updateValue applies a value, so wrapValue keeps the field bound during that
     * apply.
     */
    private var recomputing = true

    /**
     * Raises T to a fresh id with a CAS loop and never lowers it: with T at 10 and id 7, T stays
     * 10 but 7 is returned.
     */
    fun bumpEditTick(): Long {
        val newTick = ParcelUtil.nextId()
        var tick: Long
        do {
            tick = this.T
            val next = Math.max(tick, newTick)
        } while (!editTickUpdater.compareAndSet(this, tick, next))
        return newTick
    }

    /**
     * force skips the tick check; returnOld picks the staleness test and whether updateValue
     * notifies; notifyUnchanged updates when nothing is found stale.
     */
    fun setFieldInternal(
        force: Boolean,
        tick: Long,
        notifyChange: Boolean,
        returnOld: Boolean,
        field: Field2<out T>,
        notifyUnchanged: Boolean
    ) {
        var changed = false
        var removeChanged = false
        var old: Field2<out T>? = null
        synchronized(this) {
            // With setTick 50, an unforced bind at tick 40 returns here; equal ticks pass.
            if (tick < setTick && !force) return
            setTick = tick
            // Rebinding the same field keeps its listener and lastTick, but onTickChanged still
            // gets the new tick.
            if (field !== currentField) {
                val prevField = currentField
                old = prevField
                currentField = field
                lastTick = java.lang.Long.MIN_VALUE
                if (prevField != null) removeChanged = removeDependencyListener(prevField)
                changed = addDependencyListener(field)
            }
            onTickChanged(tick)
        }
        // Pending notifications are flushed after the lock is released, the new field's first.
        if (changed) (field.listeners as WeakListenerSupport<*>).notifyIfPending()
        if (removeChanged) (old!!.listeners as WeakListenerSupport<*>).notifyIfPending()
        // A stale field triggers updateValue and returns, so notifyUnchanged cannot cause a second
        // update.
        if (watchingDependencies) {
            val current = currentField
            if (current != null && (returnOld && isChangedInSynchronizedContext(current) || !returnOld && isStaleDependency(
                    current
                ))
            ) {
                updateValue(notifyChange, returnOld)
                return
            }
        }
        if (notifyUnchanged) updateValue(notifyChange, returnOld)
    }

    fun updateValue(notifyChange: Boolean, returnOld: Boolean) {
        val field2 = currentField
        if (field2 != null) {
            // read for its side effects; the value is taken again under the lock
            field2.value
            synchronized(this) {
                // Skips the apply if the field was rebound between the unlocked read and the lock;
                // trySetInitial still runs.
                if (currentField == field2) {
                    val tick = nextEditTick()
                    // This return leaves the whole method, skipping trySetInitial and the
                    // returnOld notification.
                    if (initialized && !isAfterEditTick(tick)) return
                    val value = field2.peek()
                    recomputing = false
                    try {
                        var applied: Any? = null
                        var changed = false
                        synchronized(this) {
                            // A tick below minEditTick leaves the value and lastTick untouched,
                            // but fresh is still cleared.
                            changed = tick >= minEditTick
                            if (changed) {
                                val valueChanged = applyValue(this, value, true, tick, notifyChange)
                                lastTick = tick
                                applied = applyAndWrap(this, peek(), valueChanged)
                            }
                            fresh = false
                        }
                        if (changed) onValueChanged(applied)
                    } finally {
                        // Restored in finally, so a throwing apply does not stop wrapValue from
                        // unbinding later.
                        recomputing = true
                    }
                }
                trySetInitial(field2.peek())
            }
            if (returnOld) notifyListeners()
        }
    }

    override fun onValueChanged(value: Any?) {
        (value as WeakListenerSupport<*>?)?.notifyIfPending()
    }

    override fun iterator(): MutableIterator<Field2<Any?>?> {
        throw UnsupportedOperationException()
    }

    /**
     * Returns the dropped field's listener support, so the caller can flush it, only when removing
     * the dependency listener reported a change; otherwise null.
     */
    override fun wrapValue(value: T, fieldFinal: Boolean): Any? {
        var old: Field2<out T>? = null
        if (recomputing) {
            var changed = false
            synchronized(this) {
                val current = currentField
                old = current
                currentField = null
                changed = current != null && removeDependencyListener(current)
                lastTick = java.lang.Long.MIN_VALUE
            }
            if (changed) return old!!.listeners as WeakListenerSupport<*>
        }
        return null
    }

    override fun recompute(force: Boolean, notify: Boolean) {
        updateValue(notify, force)
    }

    override fun getDependencies(): Iterable<Field2<Any?>?>? {
        return this
    }

    /**
     * Uses equals rather than identity; any other dependency gets -1.
     */
    override fun getDependencyVersion(dependency: Field2<out Any?>): Long {
        return if (dependency == currentField) lastTick else -1L
    }

    override fun size2(): Int {
        return 1
    }

    /**
     * Ignores index: every index gives currentField, matching size2's single slot.
     */
    override operator fun get(index: Int): Field2<Any?>? {
        return currentField as Field2<Any?>?
    }

    /**
     * The dependency at index, as [get] gives it; subclasses with more sources number them first.
     */
    open fun getCurrentField(index: Int): Field2<Any?>? = get(index)

    override fun bindTo(field: Field2<out T>) {
        setFieldInternal(true, ParcelUtil.nextId(), true, true, field, false)
    }

    companion object {
        /**
         * The string must name the volatile Long field T, or newUpdater throws at class init.
         */
        private val editTickUpdater =
            AtomicLongFieldUpdater.newUpdater(
                ObservableField::class.java,
                "T"
            )
    }
}
