/*
 * Selects a command's visibility observable (its isVisible field) through one shared instance;
 * CommandList.showCommands calls it to decide which commands to list.
 */
package app.account;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsSelectedSelector extends Lambda<Observable<? extends Boolean>> implements Function1<CommandList.Command, Observable<? extends Boolean>> {
    public static final IsSelectedSelector instance = new IsSelectedSelector();

    @Override
    public final Observable<Boolean> invoke(final CommandList.Command command) {
        Intrinsics.checkNotNullParameter(command, "it");
        return command.isVisible;
    }

    public IsSelectedSelector() {
        super(1);
    }
}
