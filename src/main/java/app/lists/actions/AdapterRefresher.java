/*
 * Copies the owner's current visibleLists value into its lists field, then tells the adapter to
 * redraw.
 */
package app.lists.actions;

import app.list.async.AsyncAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the currently visible lists and redraws the adapter.
 */
public final class AdapterRefresher extends Lambda<Unit> implements Function1<AsyncAdapter<?>, Unit> {
    public final ListGroupView owner;

    @Override
    public Unit invoke(AsyncAdapter<?> value) {
        AsyncAdapter adapter = (AsyncAdapter) value;
        Intrinsics.checkNotNullParameter(adapter, "$receiver");
        ListGroupView owner = this.owner;
        // The snapshot is taken before the redraw request, so any rebinding that reads owner.lists
        // already sees the new value.
        owner.lists = owner.visibleLists.getValue();
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public AdapterRefresher(ListGroupView owner) {
        super(1);
        this.owner = owner;
    }
}
