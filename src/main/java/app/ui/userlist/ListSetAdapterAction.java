/*
 * A no-argument action that installs the given row style as the page adapter's view factory, then
 * triggers the adapter's updater.
 */
package app.ui.userlist;

import app.display.sync.RowStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ListSetAdapterAction extends Lambda<Unit> implements Function0<Unit> {

    public final UserPageAdapter owner;
    public final RowStyle adapter;

    public ListSetAdapterAction(UserPageAdapter owner, RowStyle adapter) {
        super(0);
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        UserPageAdapter pageAdapter = owner;
        pageAdapter.viewFactory = (adapter);
        // The trigger comes after the assignment, so the update runs with the new factory.
        pageAdapter.updater.trigger();
        return Unit.INSTANCE;
    }
}
