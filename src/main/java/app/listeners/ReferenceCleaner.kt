/*
 * Blocks forever on ReferenceCleaner2's queue, dropping each cleared listener reference from its
 * owner's set, then flushing pending notifications outside the lock.
 */
package app.listeners

internal object ReferenceCleaner : () -> Unit {
    override fun invoke() {
        while (true) {
            val ref = ReferenceCleaner2.referenceQueue.remove()
            val listener = ref as ListenerReference<*>
            val owner: WeakListenerSupport<*>? = listener.owner
            if (owner != null) {
                check(listener.get() == null)
                var notify: Boolean
                synchronized(owner.lock) {
                    // A reference already removed still lets a pending notify run.
                    if (owner.compactSet!!.remove(listener)) {
                        owner.invalidateReferencesArray()
                        owner.updateState()
                    }
                    notify = owner.pendingNotify
                }
                if (notify) owner.notifyIfPending()
            }
        }
    }
}
