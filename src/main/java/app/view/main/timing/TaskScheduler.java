/*
 * Holds the pending TimedTask set, which FrameScheduler fills in schedule and drains by calling
 * run from doFrame. Each task leaves the set only after it returns normally, so a task cut off
 * when checkTimeout throws stays queued for a later frame.
 */
package app.view.main.timing;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TaskScheduler implements TimedTask {

    /**
     * An insertion-ordered set: adding a task that is already queued is a no-op, so a task queued
     * twice runs once. Every access is synchronized on the set itself.
     */
    public final LinkedHashSet<TimedTask> tasks;
    public boolean lowPriorityOnly;

    @Override
    public final FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }

    /**
     * Executes the current tasks on the queue by priority, then removes each one once it's done.
     * Low priority tasks are skipped while [lowPriorityOnly] is set.
     */
    @Override
    public void run(TimeController timeController) throws InterruptedException {
        Intrinsics.checkParameterIsNotNull(timeController, "timeController");
        if (!this.tasks.isEmpty()) {
            // Throws InterruptedException before any copying when the deadline has already passed;
            // doFrame then requests another frame.
            FrameScheduler.instance.checkTimeout();
            ArrayList list;
            LinkedHashSet taskSet = this.tasks;
            synchronized(taskSet){
                // Working on a copy lets other threads add tasks while this loop runs; tasks added
                // now wait for the next run.
                list = new ArrayList(this.tasks);
            }

            if (list.size() > 1) {
                // The sort is stable, so tasks of equal priority keep their insertion order.
                CollectionsKt.sortWith(list, new PriorityComparator());
            }

            int i = 0;

            for(int len = list.size(); i < len; ++i) {
                TimedTask task = (TimedTask)list.get(i);
                // Skipped low-priority tasks stay in the set and become eligible again once
                // lowPriorityOnly is cleared.
                if (!this.lowPriorityOnly || task.getPriority() != FrameScheduler.Priority.PRIORITY_LOW) {
                    FrameScheduler.instance.checkTimeout();
                    task.run(timeController);
                    LinkedHashSet lockedTasks = this.tasks;
                    synchronized(lockedTasks){
                        this.tasks.remove(task);
                    }
                }
            }
        }

    }

    public TaskScheduler() {
        this.tasks = new LinkedHashSet();
    }
}
