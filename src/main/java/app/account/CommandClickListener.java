/*
 * Runs a dialog command on click: the command's action gets the binder's context and account, then
 * the dialog is dismissed if showCommands has already stored it.
 */
package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CommandClickListener implements View.OnClickListener {
    public final CommandList.Command command;
    public final CommandBinder binder;

    public CommandClickListener(final CommandBinder commandBinder, final CommandList.Command command) {
        binder = commandBinder;
        this.command = command;
    }

    @Override
    public final void onClick(final View it) {
        command.action.invoke(binder.context, binder.user);
        final AlertDialog dialog = (AlertDialog) binder.dialogRef.element;
        // The reference is empty only before create returns in showCommands.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
