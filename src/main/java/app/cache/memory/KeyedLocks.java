/*
 * Gives each string key its own ReentrantLock, created on first acquire and removed from the map
 * when its holder count drops to zero. The count covers waiting threads as well as the owner,
 * because acquire raises it under the map's monitor before blocking on the lock outside that
 * monitor.
 */
package app.cache.memory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLocks {
    public final HashMap<String, LockEntry> locks = new HashMap<>();

    public static final class LockEntry {
        public final ReentrantLock lock = new ReentrantLock();
        public int holders;
    }

    public final void acquire(String lockName) {
        Intrinsics.checkParameterIsNotNull(lockName, "lockName");
        LockEntry lockEntry = null;

        synchronized (this.locks) {
            lockEntry = (LockEntry) this.locks.get(lockName);
            if (lockEntry == null) {
                lockEntry = new LockEntry();
                this.locks.put(lockName, lockEntry);
            }
            lockEntry.holders++;
        }
        // Blocking here, outside the synchronized block, keeps other keys usable in the meantime.
        lockEntry.lock.lock();
    }

    public final void release(String lockName) {
        Intrinsics.checkParameterIsNotNull(lockName, "lockName");

        synchronized (this.locks) {
            LockEntry lockEntry = (LockEntry) this.locks.get(lockName);
            if (lockEntry == null) {
                lockEntry = new LockEntry();
                this.locks.put(lockName, lockEntry);
            }
            lockEntry.holders--;
            // Must run on the thread that holds the lock; otherwise ReentrantLock.unlock throws
            // IllegalMonitorStateException.
            lockEntry.lock.unlock();
            if (lockEntry.holders <= 0) {
                this.locks.remove(lockName);
            }
        }
    }
}
