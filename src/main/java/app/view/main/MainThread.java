package app.view.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.Executor;

import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers for checking the current thread and handing work to the main thread, either
 * through the main Handler or through the frame scheduler.
 */
public final class MainThread {

    public static final MainThread instance = new MainThread();
    /**
     * Bound to the main Looper when the class loads, so anything posted here runs on the main
     * thread whichever thread touched the class first.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the given runnable on the main thread.
     * <br/>
     * The wrapped runnable is first removed from the handler, then it's executed immediately
     * if the current thread is the main thread, otherwise it's posted to the handler.
     *
     * @throws IllegalStateException when the runnable can't be added to the handler
     */
    public static void runOnMainThread(Runnable callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        final RunnableFunction function = new RunnableFunction(callback);
        Intrinsics.checkParameterIsNotNull(function, "callback");
        mainHandler.removeCallbacksAndMessages(callback);
        // On the main thread the callback runs synchronously before this returns; from any other
        // thread it is posted, so its exceptions surface on the main thread, not in the caller.
        if (isMainThread()) {
            function.invoke();
        } else if (!mainHandler.postAtTime(new RunnableAdapter(function), callback, SystemClock.uptimeMillis())) {
            throw new IllegalStateException("Can't add the runnable to the handler");
        }
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("I must be called on the main thread!");
        }
    }

    public static void assertWorkerThread() {
        if (isMainThread()) throw new IllegalStateException("I must be called on a worker thread!");
    }

    public static boolean isMainThread() {
        // Looper.myLooper() is null on threads without a looper, so those count as not main.
        return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }

    /**
     * Runs the given callback right away when called on the main thread, otherwise schedules it
     * on the frame scheduler.
     *
     * @param context context used by the scheduler
     * @param forceDefer set it to `true` to force a defer even if the current thread is the main one
     * @param callback runnable to run
     */
    public static void runWhenReady(Context context, boolean forceDefer, Runnable callback) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // With forceDefer set, even a main-thread call waits for a frame, and it may run on a
        // later frame if earlier tasks use up the frame's time.
        if (isMainThread() && !forceDefer) {
            callback.run();
        } else {
            // Each call builds a new anonymous task with identity equality, so scheduling the same
            // callback twice runs it twice.
            FrameScheduler.instance.schedule(context, new TimedTask() {
                @Override
                public FrameScheduler.Priority getPriority() {
                    return FrameScheduler.Priority.PRIORITY_NORMAL;
                }

                @Override
                public void run(TimeController timeController)  {
                    Intrinsics.checkParameterIsNotNull(timeController, "timeController");
                    callback.run();
                }
            });
        }
    }

    /**
     * Same as [runWhenReady], using the context of the given view.
     *
     * @param view input view
     * @param forceDefer set it to `true` to force a defer even if the current thread is the main one
     * @param callback runnable to run
     * @see runWhenReady
     */
    public static void runWhenViewReady(View view, boolean forceDefer, Runnable callback) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // The view's context is only used to reach the application context in the scheduler.
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");

        if (isMainThread() && !forceDefer) {
            callback.run();
        } else {
            FrameScheduler.instance.schedule(context, new TimedTask() {
                @Override
                public FrameScheduler.Priority getPriority() {
                    return FrameScheduler.Priority.PRIORITY_NORMAL;
                }

                @Override
                public void run(TimeController timeController)  {
                    Intrinsics.checkParameterIsNotNull(timeController, "timeController");
                    callback.run();
                }
            });
        }
    }

    /**
     * Like runOnMainThread, but takes a Function0 and honours forceDefer.
     */
    public static void postOrRun(boolean forceDefer, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "callback");
        mainHandler.removeCallbacks(new RunnableAdapter(action));
        if (isMainThread() && !forceDefer) {
            action.invoke();
        } else if (!mainHandler.post(new RunnableAdapter(action))){
            throw new IllegalStateException("Can't add the runnable to the handler");
        }
    }

    /**
     * Always posts, even from the main thread, so a command never runs inline; unlike postOrRun, a
     * false result from post does not become an exception.
     */
    public static final class MainThreadExecutor implements Executor {

        public static final MainThreadExecutor instance = new MainThreadExecutor();

        @Override
        public void execute(Runnable command) {
            Intrinsics.checkParameterIsNotNull(command, "command");
            mainHandler.post(command);
        }
    }
}
