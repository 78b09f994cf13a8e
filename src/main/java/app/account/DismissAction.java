/*
 * Wraps an AlertDialog in a no-argument Kotlin function that dismisses it when invoked.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * Returns Unit.INSTANCE, as Function0<Unit> requires.
     */
    public Unit invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissAction(androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}
