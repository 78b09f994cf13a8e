/*
 * Deferred refresh task for a PagedLoadAdapter. It calls refresh only when no refresh is running,
 * because a running one already loops on the dirty flag.
 */
package app.ui.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function0 {
    public final PagedLoadAdapter owner;
    public ReloadAction(PagedLoadAdapter owner) {
        super(0);
        this.owner = owner;
    }
    @Override public Object invoke() {
        if (!owner.updating) {
            owner.refresh();
        }
        return Unit.INSTANCE;
    }
}
