/*
 * Coalesces repeated requests into onTrigger calls run by a BatchProcessor worker thread built
 * with the wait time and optional maximum wait. request either queues a trigger or, while pending
 * is set, only records that another was asked for; schedule, under lock, reuses a live worker or
 * starts a new one before adding the trigger.
 */
package app.throttle;

import app.batch.BatchProcessor;

import java.util.List;

public abstract class Throttler {

    /**
     * Guards worker replacement and the reset of rescheduled in schedule; request reads pending
     * without it.
     */
    public final Object lock;
    public boolean pending;
    public boolean rescheduled;
    public long waitTime;
    public Long maxWaitTime;
    public String threadName;

    public BatchProcessor worker;

    public Throttler(long waitTime, Long maxWaitTime) {
        this.lock = new Object();
        this.pending = false;
        this.rescheduled = false;
        if (waitTime <= 0) {
            throw new IllegalArgumentException(
                    "(waitTime==" + waitTime + ") <= 0"
            );
        }
        // A given maximum wait must be at least the wait, e.g. wait 500 with maximum 200 throws.
        if (maxWaitTime != null && maxWaitTime < waitTime) {
            throw new IllegalArgumentException(
                "maxWaitTime < waitTime (" + maxWaitTime + " < " + waitTime + ")"
            );
        }
        this.waitTime = waitTime;
        this.maxWaitTime = maxWaitTime;
    }

    public abstract void onTrigger();

    /**
     * Queues a trigger on the worker thread, or only marks a reschedule
     * while a trigger is pending.
     */
    public void request() {
        if (pending) {
            rescheduled = true;
        } else {
            schedule(true, false);
        }
    }

    public final void schedule(boolean trigger, boolean flush) {
        synchronized (lock) {
            rescheduled = false;
            BatchProcessor batch;
            // A worker whose thread has ended is replaced, so triggers still run after an old
            // thread stops.
            if (worker != null && worker.isAlive()) {
                batch = worker;
            } else {
                batch = new BatchProcessor(waitTime, maxWaitTime) {
                    @Override public void flush(List stack) {
                        // The batched list is ignored; each flush makes one onTrigger call.
                        onTrigger();
                    }
                };
                if (threadName != null) {
                    batch.setName(threadName);
                }
                batch.start();
                this.worker = batch;
            }
            // With trigger false the call only makes sure a live worker exists.
            if (trigger) {
                if (flush) {
                    batch.add(null, false, true);
                } else {
                    batch.add(null, false, false);
                }
            }
        }
    }



}
