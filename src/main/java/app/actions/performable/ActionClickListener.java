package app.actions.performable;

import android.content.Context;
import android.view.View;

import app.menu.icons.ClickHandler;

import androidx.appcompat.app.AppCompatDialog;

/**
 * This class represents the onClickListener for a single action, in the {@link ActionDialog}.
 * It dismisses the dialog before performing the action.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final ClickListenerFactory factory;
    public final ClickHandler action;

    @Override
    public final void onClick(View v) {
        // Null if the dialog has not been created yet; the click then only performs the action.
        AppCompatDialog dialog = this.factory.viewBinder.getDialog().dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // The action runs after the dismiss call, with the view's context.
        ClickHandler action = this.action;
        Context context = v.getContext();
        action.onAction(context, v);
    }

    public ActionClickListener(ClickListenerFactory factory, ClickHandler action) {
        this.factory = factory;
        this.action = action;
    }
}
