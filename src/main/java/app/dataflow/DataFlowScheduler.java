/*
 * Runs data-flow work on one shared pool of low-priority daemon threads and lets code ask whether
 * it is on one of them. Each pool thread is wrapped so it sets a thread-local flag before its
 * worker loop starts, and isInDataFlowThread reads that flag. Tasks enter through execute, or
 * through submit, which adapts a Kotlin Function0.
 */
package app.dataflow;

import app.concurrent.RethrowingScheduledExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DataFlowScheduler {
    public static final DataFlowScheduler instance = new DataFlowScheduler();
    public static final DataFlowScheduler INSTANCE = instance;

    public static final ThreadGroup threadGroup = new ThreadGroup("DataFlow thread group");
    public static final ThreadLocal<Boolean> inDataFlowThread = new ThreadLocal<>();

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * One thread fewer than the CPU count, but at least one: 8 CPUs give 7 threads, and 1 CPU
     * gives 1.
     */
    public static final int poolSize = Math.max(1, cpuCount - 1);

    public final static ScheduledThreadPoolExecutor executor = new RethrowingScheduledExecutor(poolSize, DaemonThreadFactory.defaultFactory);

    public static final ScheduledThreadPoolExecutor DATAFLOW_EXECUTOR = executor;
    /** The factory of the pool's threads (DaemonThreadFactory.defaultFactory). */
    public static final ThreadFactory threadFactory = DaemonThreadFactory.defaultFactory;

    static {
        // Cancelled scheduled tasks leave the work queue at once instead of waiting for their
        // delay to pass.
        executor.setRemoveOnCancelPolicy(true);
    }

    public static final class DaemonThreadFactory implements ThreadFactory {
        public static final DaemonThreadFactory defaultFactory = new DaemonThreadFactory();
        public static final AtomicInteger threadCounter = new AtomicInteger(1);

        /**
         * Read each time a thread is made, so a change affects only threads created afterwards. A
         * stack size of 0 lets the JVM pick its default.
         */
        public static int priority = Thread.MIN_PRIORITY;
        public static long stackSize = 0;

        // Marks the running thread as a DataFlow thread before running the task
        public static final class FlaggedRunnable implements Runnable {
            public final Runnable runnable;

            public FlaggedRunnable(Runnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public final void run() {
                inDataFlowThread.set(true);
                runnable.run();
            }
        }

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1, so threads are named DataFlow task #1, #2 and so on.
            Thread thread = new Thread(threadGroup, new FlaggedRunnable(r), "DataFlow task #" + threadCounter.getAndIncrement(), stackSize);
            thread.setDaemon(true);
            thread.setPriority(priority);
            return thread;
        }
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }

    public final void submit(Function0<Unit> task) {
        executor.execute(new ThunkRunnable(task));
    }

    public final boolean isInDataFlowThread() {
        // Threads that never ran a FlaggedRunnable hold null here, which compares unequal to true.
        return Intrinsics.areEqual(inDataFlowThread.get(), true);
    }
}
