/*
 * Frame task that, when run, passes the view and the field's current value to the action, always
 * at normal priority.
 */
package app.dataflow.android;

import android.view.View;

import app.dataflow.Field2;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;
import kotlin.jvm.functions.Function2;

public final class PrioritizedTask implements TimedTask {
    public final Function2 action;
    public final Field2 field;
    public final View view;

    public PrioritizedTask(View view, Function2 action, Field2 field) {
        this.view = view;
        this.action = action;
        this.field = field;
    }

    @Override
    public void run(TimeController timeController) {
        // The value is read at run time rather than when the task is created, and the
        // TimeController is not used.
        this.action.invoke(this.view, this.field.getValue());
    }

    @Override
    public FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }
}
