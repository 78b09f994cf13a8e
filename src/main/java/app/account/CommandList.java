/*
 * Keeps an ordered list of named, conditionally visible account commands and shows them as a
 * dialog. addAction appends a Command; showCommands reads each command's visibility observable
 * through IsSelectedSelector, keeps those whose current value is true, and lists them with a
 * BindingAdapter whose rows are bound by CommandBinder. A shared ObjectRef carries the created
 * dialog to the row listeners so that running a command also closes the dialog.
 */
package app.account;

import android.content.Context;

import app.data.async.Observable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CommandList {
    public final ArrayList<Command> commands = new ArrayList<>();

    public final void addAction(Observable<Boolean> isVisible, Observable<String> name, Function2<? super Context, ? super UserAccount, Unit> action) {
        // The Command constructor rejects null arguments, so a null here throws before anything is
        // added.
        commands.add(new Command(isVisible, name, action));
    }

    /** Lists the commands now visible in a dialog whose rows run them for user; false when none is visible. */
    public final boolean showCommands(Context context, UserAccount user) {
        ArrayList<Command> visible = new ArrayList<>();
        for (Command command : commands)
            if (Boolean.TRUE.equals(IsSelectedSelector.instance.invoke(command).valueOrNull())) visible.add(command);
        if (visible.isEmpty()) return false;
        // Created empty because the binder needs the reference before the dialog exists; it is
        // filled right after create.
        kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog> dialogRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        androidx.appcompat.app.AlertDialog.Builder builder = app.ui.util.ViewStyles.createThemedContext(context, null, 2);
        builder.setAdapter(new ui.binding.adapter.BindingAdapter<>(app.dataflow.FieldFactory.wrapValue((java.util.List<Command>) visible), context, android.R.layout.simple_list_item_1, 0, new CommandBinder(context, user, dialogRef), 8), app.accounts.NoOpDialogClickListener.INSTANCE);
        // Stored before show, so a row tapped once the dialog is visible always finds it and can
        // dismiss it.
        dialogRef.element = builder.create();
        dialogRef.element.show();
        return true;
    }

    public static final class Command {
        public final Observable<Boolean> isVisible;
        public final Observable<String> name;
        public final Function2<Context, UserAccount, Unit> action;

        public Command(final Observable<Boolean> isVisible_, final Observable<String> name_, final Function2<? super Context, ? super UserAccount, Unit> action_) {
            Intrinsics.checkNotNullParameter(isVisible_, "isVisible");
            Intrinsics.checkNotNullParameter(name_, "name");
            Intrinsics.checkNotNullParameter(action_, "action");
            isVisible = isVisible_;
            name = name_;
            action = (Function2<Context, UserAccount, Unit>) action_;
        }

        @Override
        public boolean equals(final Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Command)) {
                return false;
            }
            if(!Intrinsics.areEqual(isVisible, ((Command) other).isVisible)) {
                return false;
            }
            if(!Intrinsics.areEqual(name, ((Command) other).name)) {
                return false;
            }
            if(!Intrinsics.areEqual(action, ((Command) other).action)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final Observable<Boolean> isVisible = this.isVisible;
            int result = (isVisible != null ? isVisible.hashCode() : 0) * 31;
            final Observable<String> name = this.name;
            result = (result + (name != null ? name.hashCode() : 0)) * 31;
            final Function2<Context, UserAccount, Unit> action = this.action;
            return result + (action != null ? action.hashCode() : 0);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Command(isVisible=");
            sb.append(isVisible);
            sb.append(", name=");
            sb.append(name);
            sb.append(", action=");
            sb.append(action);
            sb.append(")");
            return sb.toString();
        }
    }
}
