package app.view.main.timing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Choreographer;

import java.util.LinkedHashSet;

import app.view.main.MainThread;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Runs scheduled tasks on the main thread inside frame callbacks.
 * <br/>
 * On every frame a deadline is computed from the screen refresh interval, leaving some time
 * for drawing; tasks not done before the deadline are run on a following frame.
 */
 @SuppressLint({"StaticFieldLeak"})
public final class FrameScheduler implements Choreographer.FrameCallback, TimeController {

    public static boolean scheduled;
    public static long nextFrameNanos;
    public static final KProperty[] $$delegatedProperties;
    public static final FrameScheduler instance;
    // One shared exception is thrown as a signal, so its stack trace shows class initialisation,
    // not the throw site.
    public static final InterruptedException interruptSignal;
    public static final TaskScheduler taskQueue;
    public static Context appContext;
    // Read from doFrame, which needs appContext already set; schedule and requestFrame store it
    // before any frame is posted.
    public static final Lazy frameIntervalNanos;

    /**
     * Adds a task to the queue. If it was added and it may run (it isn't a low priority task while
     * [TaskScheduler.lowPriorityOnly] is set) a frame is requested.
     */
    public final void schedule(Context context, TimedTask callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        // The application context is kept rather than the given one, so the static field never
        // retains an Activity.
        appContext = applicationContext;
        TaskScheduler queue = taskQueue;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        LinkedHashSet taskSet = queue.tasks;
        synchronized(taskSet){
            // add is false for a task already queued, and then no frame is requested. requestFrame
            // runs while this lock is held.
            if (queue.tasks.add(callback) && (!queue.lowPriorityOnly || callback.getPriority() != Priority.PRIORITY_LOW)) {
                instance.requestFrame(context);
            }
        }

    }

    /**
     * Schedules a frame if one is not already scheduled.
     */
    public final void requestFrame(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        appContext = applicationContext;
        // Set before posting so repeated calls before the frame request only one; doFrame clears
        // it.
        if (!scheduled) {
            scheduled = true;
            MainThread.instance.postOrRun(false, PostFrameAction.instance);
        }

    }

    /**
     * Sets whether low priority tasks are skipped, and requests a frame if tasks are pending.
     */
    public final void setLowPriorityOnly(boolean value) {
        TaskScheduler queue = taskQueue;
        queue.lowPriorityOnly = value;
        // If tasks are pending but no context has been stored, this throws
        // UninitializedPropertyAccessException.
        if (!queue.tasks.isEmpty()) {
            Context ctx = appContext;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentContext");
                throw null;
            }
            requestFrame(ctx);
        }
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Cleared first so tasks scheduled while the queue runs can request another frame.
        scheduled = false;
        // Budget is the frame interval minus 3 ms, at least 1 ms, counted from the frame's own
        // time rather than now. At 60 Hz: 16,666,666 - 3,000,000 = 13,666,666 ns.
        nextFrameNanos = frameTimeNanos + Math.max(1000000L, (long)((Number)frameIntervalNanos.getValue()).intValue() - 3000000L);
        try {
            taskQueue.run(this);
        } catch (InterruptedException e) {
            // nothing to do, but re-request the frame in case we had to quit early due to a timeout
            Context ctx = appContext;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentContext");
                throw null;
            }
            // Completed tasks are already removed, so the next frame resumes with what is left.
            // Only InterruptedException is caught; any other exception leaves doFrame.
            requestFrame(ctx);
        }

    }

    /**
     * Throws an interrupted exception if the given time has been exceeded
     */
    @Override
    public void checkTimeout() throws InterruptedException {
        if (System.nanoTime() > nextFrameNanos) {
            throw interruptSignal;
        }

    }

    // Declared from lowest to highest.
    public enum Priority {
            PRIORITY_LOW, PRIORITY_NORMAL, PRIORITY_HIGH;

            private Priority() {
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FrameScheduler.class), "screenRefreshNanoTime", "getScreenRefreshNanoTime()I");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        instance = new FrameScheduler();
        interruptSignal = new InterruptedException();
        taskQueue = new TaskScheduler();
        frameIntervalNanos = LazyKt.lazy(RefreshRateProvider.instance);
    }
}
