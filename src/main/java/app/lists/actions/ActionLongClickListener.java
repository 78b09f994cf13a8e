package app.lists.actions;

import android.content.Context;
import android.view.View;

import app.actions.performable.ActionDialog;
import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import app.core.common.async.ext.ObservableExtensions;
import p3.u.c.Intrinsics;

/**
 * Shows the dialog with the given actions on long click.
 */
public final class ActionLongClickListener implements View.OnLongClickListener {
    public final PerformableActionSet action;

    public ActionLongClickListener(PerformableActionSet action) {
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.d(view, "it");
        Context context = view.getContext();
        Intrinsics.d(context, "it.context");
        Observable actions = ObservableExtensions.attributeOfValue(action);
        new ActionDialog(context, actions).show();
        return true;
    }
}
