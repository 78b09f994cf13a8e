/*
 * Refreshes an adapter from its source: it copies the current value of the owner's itemsSource
 * into displayedItems and then reports that the whole data set changed.
 */
package app.ui.userlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final UserListsAdapter owner;

    public ReloadAction(UserListsAdapter userListsAdapter) {
        super(0);
        this.owner = userListsAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        UserListsAdapter userListsAdapter = this.owner;
        userListsAdapter.displayedItems = userListsAdapter.itemsSource.getValue();
        // The copy comes first so the RecyclerView rebinds against the new items and not the old
        // ones.
        this.owner.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
