/*
 * Normal-priority FrameScheduler task that invokes a stored Kotlin function when it runs; the
 * TimeController argument is only null-checked and never otherwise read.
 */
package app.list.async;

import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

import kotlin.jvm.internal.Intrinsics;

public final class TimedCallback implements TimedTask {
    public final kotlin.jvm.functions.Function0 callback;

    @Override
    public FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }

    public TimedCallback(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void run(TimeController timeController) {
        Intrinsics.checkParameterIsNotNull(timeController, "timeController");
        this.callback.invoke();
    }
}
