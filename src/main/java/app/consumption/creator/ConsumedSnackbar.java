/*
 * Timed task, run at normal priority, that shows a short snackbar with a message over the
 * container and attaches a more action to it. When run, it fetches the actions for the stored user
 * and entity from the application's property model and wraps them with orDefaultFlow. It then
 * hands that observable to an UndoClickListener, which loads and runs the handler when the action
 * is clicked.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.snackbar.Snackbar;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.data.async.Observable;
import app.view.binding.FlowOpsKt;
import app.ui.drawer.ContentContainerLayout;
import app.ui.theme.DesignActivity;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

public final class ConsumedSnackbar implements TimedTask {
    public final ConsumedEntity entity;
    public final CharSequence message;

    public final User user;
    public final ContentContainerLayout container;
    public final DesignActivity controller;

    public ConsumedSnackbar(ContentContainerLayout container, CharSequence msg, User user, ConsumedEntity entity, DesignActivity controller) {
        this.container = container;
        message = msg;
        this.user = user;
        this.entity = entity;
        this.controller = controller;
    }

    @Override
    public FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }


    @Override
    public void run(TimeController timeController) {
        final Snackbar s = Snackbar.make(container, message, Snackbar.LENGTH_SHORT);
        app.ui.explore.BaseApplication appInstances = app.ui.explore.BaseApplication.instance;
        // Running before the application instance exists fails with
        // InstanceNotInitializedException instead of a null dereference further on.
        if (appInstances == null) {
            throw new BaseApplication.InstanceNotInitializedException(app.ui.explore.BaseApplication.class);
        }
        final Observable undoRes = FlowOpsKt.orDefaultFlow(appInstances
                .getPropertyModel()
                .getActions(user, entity));
        // the value is read here only for its side effect
        undoRes.getValue();

        // The listener receives this task so that it can reach the controller when the action is
        // clicked.
        s.setAction(StringResources2.everyfad_consumed_more_action, new UndoClickListener(undoRes, s, this));

        s.show();
    }
}
