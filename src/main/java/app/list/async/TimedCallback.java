package app.list.async;

import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

import p3.u.c.j;

/**
 * Runs a callback as a frame-scheduled task at normal priority. The time controller is only
 * checked and is not otherwise used.
 */
public final class TimedCallback implements TimedTask {
    public final p3.u.b.a callback;

    @Override
    public FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }

    public TimedCallback(p3.u.b.a callback) {
        this.callback = callback;
    }

    @Override
    public void run(TimeController timeController) {
        j.f(timeController, "timeController");
        this.callback.invoke();
    }
}
