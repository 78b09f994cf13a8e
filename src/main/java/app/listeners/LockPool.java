package app.listeners;

import java.util.concurrent.atomic.AtomicInteger;

/** A pool of Object monitors that can be used for fine-grained concurrency. */
public final class LockPool {

    public static final Object[] LOCKS;
    public static final AtomicInteger nextLockIndex;

    static {
        // Monitor count scales with cores. For example, 8 processors give 160 shared locks.
        int count = Runtime.getRuntime().availableProcessors() * 20;
        Object[] locks = new Object[count];
        for (int i = 0; i < count; i++) {
            locks[i] = new Object();
        }
        LOCKS = locks;
        nextLockIndex = new AtomicInteger(0);
    }
}
