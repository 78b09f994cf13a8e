/*
 * Wraps a listener in a weak reference that is tied to one WeakListenerSupport owner and
 * registered with the shared queue in ReferenceCleaner2. A single daemon thread, started on
 * demand, blocks on that queue and passes each collected ListenerReference back to its owner's
 * remove, so entries whose listener was garbage-collected leave the owner's storage.
 */
package app.listeners;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A utility subclass of [WeakReference] that automatically cleans up the listener list. */
public final class ListenerReference<T> extends WeakReference<T> {

    public final WeakListenerSupport<T> owner;

    public ListenerReference(WeakListenerSupport<T> owner, T x) {
        super(x, startCleaner());
        this.owner = owner;
    }

    // Starts the cleaner thread when it is not running and returns the queue it drains
    @SuppressWarnings("unchecked")
    private static ReferenceQueue<Object> startCleaner() {
        // Double-checked start: the unlocked check skips the monitor when a live thread exists,
        // and the recheck under the monitor stops two racing callers from starting two threads.
        Thread thread = ReferenceCleaner2.cleanerThread;
        if (thread == null || !thread.isAlive()) {
            synchronized (ReferenceCleaner2.INSTANCE) {
                Thread current = ReferenceCleaner2.cleanerThread;
                if (current == null || !current.isAlive()) {
                    Thread cleaner = new Thread(() -> {
                        // The queue blocks until there are stale references
                        try {
                            while (true) {
                                Reference<?> reference = ReferenceCleaner2.referenceQueue.remove();
                                if (reference instanceof ListenerReference) {
                                    ListenerReference<Object> listenerReference = (ListenerReference<Object>) reference;
                                    // The reference object itself, not its vanished listener, is
                                    // what the owner is asked to remove.
                                    listenerReference.owner.remove(listenerReference);
                                }
                            }
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag and lets the thread end; the next
                            // constructor call then finds it dead and starts a new one.
                            Thread.currentThread().interrupt();
                        }
                    });
                    cleaner.setDaemon(true);
                    cleaner.setName("WeakListenerReferenceCleaner");
                    cleaner.start();
                    ReferenceCleaner2.cleanerThread = cleaner;
                }
            }
        }
        return ReferenceCleaner2.referenceQueue;
    }
}
