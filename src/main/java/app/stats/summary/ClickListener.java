/*
 * Click listener that first runs the factory's optional action, then passes the clicked view's
 * context and the view to the optional ClickHandler.
 */
package app.stats.summary;

import android.content.Context;
import android.view.View;

import app.menu.icons.ClickHandler;
import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // In the all-entries dialog this action is a DismissAction, so the dialog closes before
        // the item handler runs.
        Function0 action = handlerFactory.action;
        if (action != null) {
            action.invoke();
        }

        if (stat != null) {
            Context context = view.getContext();

            stat.onAction(context, view);
        }
    }

    public ClickListener(ClickHandlerFactory handlerFactory, ClickHandler stat) {
        this.handlerFactory = handlerFactory;
        this.stat = stat;
    }

    public final ClickHandlerFactory handlerFactory;
    public final ClickHandler stat;
}
