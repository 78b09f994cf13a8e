/*
 * Runs the action held in the second slot of a (label, action) pair, then dismisses the owner's
 * dialog.
 */
package app.external;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Pair action;
    public final AccountItemBinder owner;


    public ActionClickListener(AccountItemBinder owner, Pair action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        Function0 f = (Function0) this.action.getSecond();
        f.invoke();
        // Dismissal comes after the action, so the action runs while the dialog is still showing.
        owner.listViewFactory.dialog.dismiss();
    }
}
