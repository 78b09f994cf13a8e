/*
 * Wraps an AlertDialog in a no-argument function that dismisses it. sendReport hands it to
 * SendCallback as the success action, so the report dialog closes only after the report is sent.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissAction(final androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
