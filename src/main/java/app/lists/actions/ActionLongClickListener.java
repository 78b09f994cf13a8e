/*
 * Opens an ActionDialog for a fixed action set when its view is long-pressed, building the dialog
 * with the pressed view's own context.
 */
package app.lists.actions;

import android.content.Context;
import android.view.View;

import app.actions.performable.ActionDialog;
import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        // The action set is wrapped into an Observable through FlowKt.attributeOfValue, because
        // the dialog constructor takes the actions in that form.
        Observable actions = FlowKt.attributeOfValue(action);
        new ActionDialog(context, actions).show();
        // Returning true marks the long press as consumed, so Android does not go on to treat it
        // as an ordinary click.
        return true;
    }
}
