/*
 * Base RecyclerView adapter that remembers the RecyclerView it is attached to and uses it to defer
 * work. runWhenNotComputing runs a callback at once on the main thread unless that view is in the
 * middle of a layout pass, in which case it reschedules itself through FrameScheduler. Calls from
 * other threads go through postWhenLayoutIdle. The recyclerView field is set on attach and cleared
 * on detach, and both helpers read it to pick their path.
 */
package app.list.async;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class AsyncAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Null while detached; in that case postWhenLayoutIdle falls back to MainThread.postOrRun
     * instead of frame scheduling.
     */
    public RecyclerView recyclerView;

    /**
     * Bit 0x2 of mask clears runSync, so the call from runWhenNotComputing with mask 2 always
     * passes false; marker is never read.
     */
    public static void postWhenLayoutIdle(AsyncAdapter asyncAdapter, kotlin.jvm.functions.Function0 runnable, boolean runSync, int mask, Object marker) {
        if ((mask & 0x2) != 0x0) {
            runSync = false;
        }
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        RecyclerView view;
        if ((view = asyncAdapter.recyclerView) == null) {
            MainThread.instance.postOrRun(runSync, runnable);
            return;
        }
        MainThread mainThread = MainThread.instance;
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // The callback is invoked directly only on the main thread with runSync false; every other
        // case is handed to FrameScheduler wrapped in a normal-priority TimedCallback.
        if (MainThread.isMainThread() && !runSync) {
            runnable.invoke();
        }
        else {
            FrameScheduler.instance.schedule(context, new TimedCallback(runnable));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.recyclerView = null;
    }

    public final void post(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        runWhenNotComputing(new RunnableFunction(runnable));
    }

    public final void runWhenNotComputing(kotlin.jvm.functions.Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        if (!MainThread.isMainThread()) {
            postWhenLayoutIdle(this, runnable, false, 2, null);
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        // RecyclerView rejects adapter notifications while it is computing a layout, so running
        // the callback now could fail; it is deferred to a frame task instead.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            // retry on a later frame while the RecyclerView is laying out
            MainThread mainThread = MainThread.instance;
            Context context = recyclerView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            MainThread.isMainThread();
            FrameScheduler.instance.schedule(context, new TimedTask() {

                @Override
                public FrameScheduler.Priority getPriority() {
                    return FrameScheduler.Priority.PRIORITY_NORMAL;
                }

                @Override
                public void run(TimeController timeController) {
                    Intrinsics.checkParameterIsNotNull(timeController, "timeController");
                    // Re-enters the same check, so the task repeats on each scheduled run until
                    // isComputingLayout is false or the adapter is detached.
                    AsyncAdapter.this.runWhenNotComputing(runnable);
                }
            });
            return;
        }
        runnable.invoke();
    }
}
