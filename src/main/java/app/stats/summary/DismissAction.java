/*
 * Zero-argument callback that dismisses the dialog held by its StatDialogBinder; the binder gives
 * one to each row it binds.
 */
package app.stats.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    @Override
    public Unit invoke() {
        parent.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissAction(StatDialogBinder parent) {
        super(0);
        this.parent = parent;
    }

    public final StatDialogBinder parent;
}
