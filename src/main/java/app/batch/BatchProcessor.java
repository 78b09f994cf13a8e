/*
 * Buffers items passed to add from any thread and hands them in batches to the subclass's flush,
 * which runs on this thread inside run. Both sides share the fields below under this object's
 * monitor. The add method notifies the waiting worker, which waits out a quiet period and then
 * takes the whole batch.
 */
package app.batch;

import java.util.ArrayList;
import java.util.List;

public abstract class BatchProcessor<T> extends Thread {
    public boolean pending = false;
    public final ArrayList<T> items = new ArrayList<>();
    public Long firstAddTime = null;
    public boolean hasBatch = false;
    public boolean flushNow = false;
    public final long waitTime;
    public final Long maxWaitTime;

    public abstract void flush(List<T> items);

    /**
     * The constructor rejects a waitTime of zero or less, and a maxWaitTime below waitTime; for
     * example, (100, 50) throws.
     */
    public BatchProcessor(long waitTime, Long maxWaitTime) {
        if (waitTime <= 0) {
            throw new IllegalArgumentException("(waitTime==" + waitTime + ") <= 0");
        }
        if (maxWaitTime != null) {
            if (maxWaitTime < waitTime) {
                throw new IllegalArgumentException("maxWaitTime < waitTime (" + maxWaitTime + " < " + waitTime + ")");
            }
        }
        this.waitTime = waitTime;
        this.maxWaitTime = maxWaitTime;
    }

    public final void add(T message, boolean addMessage, boolean flushNow) {
        synchronized (this) {
            // When addMessage is false, nothing is buffered, but the call still marks a batch and
            // wakes the worker, so flush can receive a list with no new items.
            if (addMessage) {
                this.items.add(message);
            }
            // Only the first add of a batch is stamped, and run clears the stamp after taking the
            // batch, so the maxWaitTime cap counts from that first add.
            if (firstAddTime == null) {
                firstAddTime = System.currentTimeMillis();
            }
            this.hasBatch = true;
            this.pending = true;
            // The OR stops a later false from cancelling an earlier request to skip the wait.
            this.flushNow |= flushNow;
            this.notify();
        }
    }

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            ArrayList<T> itemsClone;
            synchronized (this) {
                if (!hasBatch) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                // Keep waiting while new items arrive within waitTime, capped by maxWaitTime since the first item
                while (!Thread.currentThread().isInterrupted() && this.pending && (!flushNow)) {
                    pending = false;

                    final long dt;
                    if (maxWaitTime == null) {
                        dt = waitTime;
                    } else {
                        // Example: with waitTime 100, maxWaitTime 500 and adds every 50 ms, dt
                        // stays 100 until 450 ms after the first add, where it becomes 50. From
                        // 500 ms, dt is not positive, so nothing waits, and because pending was
                        // just cleared, the loop ends.
                        dt = Math.min(waitTime, firstAddTime + maxWaitTime - System.currentTimeMillis());
                    }
                    if (dt > 0) {
                        try {
                            wait(dt);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                flushNow = false;

                if (hasBatch) {
                    hasBatch = false;
                    // The copy and clear happen under the lock, so flush works outside it on its
                    // own list while add keeps filling items.
                    itemsClone = new ArrayList<>(items);
                    items.clear();
                    firstAddTime = null;
                } else {
                    itemsClone = null;
                }
            }
            if (itemsClone != null) {
                flush(itemsClone);
            }
        }
    }
}
