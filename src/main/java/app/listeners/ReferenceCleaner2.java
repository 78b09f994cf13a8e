package app.listeners;

import java.lang.ref.ReferenceQueue;

/**
 * Holds the queue of collected listener references and the thread that frees up their entries.
 */
public final class ReferenceCleaner2 {

    public static Thread cleanerThread;
    /**
     * Serves as the monitor that guards starting the cleaner thread.
     */
    public static final ReferenceCleaner2 INSTANCE = new ReferenceCleaner2();
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
}
