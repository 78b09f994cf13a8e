/*
 * A timed task at normal priority that refreshes a MediaStackLayout.StackAdapter: each run updates
 * the adapter's items and then schedules a layout of its stacked view.
 */
package app.ui.card;

import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;
import kotlin.jvm.internal.Intrinsics;

public final class ControllerTask implements TimedTask {

    public final MediaStackLayout.StackAdapter controller;

    @Override
    public FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }

    public ControllerTask(MediaStackLayout.StackAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void run(TimeController timeController) {
        Intrinsics.checkParameterIsNotNull(timeController, "timeController");
        MediaStackLayout.StackAdapter controller = this.controller;
        // Items are updated before the layout is scheduled, so the layout pass sees the new items;
        // the time controller is only null-checked.
        controller.updateItems();
        controller.stackedLayoutView.scheduleLayout();
    }
}
