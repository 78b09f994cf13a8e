/*
 * Binds one command row in the dialog that CommandList.showCommands opens. It styles the row's
 * TextView, shows the command's observable name, and attaches a CommandClickListener that reads
 * the context, account and dialog reference kept here.
 */
package app.account;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ImageBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CommandBinder extends Lambda<Unit> implements Function4<View, TextView, CommandList.Command, Boolean, Unit> {
    public final Context context;
    public final UserAccount user;
    /**
     * Holds the dialog only after showCommands stores it, so listeners read it at click time
     * instead of keeping the value seen at bind time.
     */
    public final Ref.ObjectRef<AlertDialog> dialogRef;

    public CommandBinder(final Context context, final UserAccount user, final Ref.ObjectRef<AlertDialog> dialogRef) {
        super(4);
        this.context = context;
        this.user = user;
        this.dialogRef = dialogRef;
    }

    @Override
    public final Unit invoke(final View view, final TextView textView, final CommandList.Command command, final Boolean selected) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(textView, "tv");
        Intrinsics.checkNotNullParameter(command, "i");
        ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
        ImageBindings.setTextWithDefaults(textView, command.name, false, 2);
        // A fresh listener on each bind replaces any listener set on this view before.
        textView.setOnClickListener(new CommandClickListener(this, command));
        return Unit.INSTANCE;
    }
}
