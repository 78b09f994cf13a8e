/*
 * Turns the click handler of an action into the listener for its row in ActionDialog. It keeps the
 * row's binder so the listener can reach and dismiss the dialog.
 */
package app.actions.performable;

import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * This class represents the click-listener factory of the {@link ActionDialog}
 */
public final class ClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, ClickHandler, View.OnClickListener> {
    public final ActionDialog.ActionBinder viewBinder;

    @Override
    public View.OnClickListener invoke(WorkContext receiver, ClickHandler action) {
        // The receiver is unused. A null handler yields a null listener, so that row gets no
        // ActionClickListener.
        return action == null ? null : new ActionClickListener(this, action);
    }

    public ClickListenerFactory(ActionDialog.ActionBinder viewBinder) {
        super(2);
        this.viewBinder = viewBinder;
    }
}
