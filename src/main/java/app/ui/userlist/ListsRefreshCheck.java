package app.ui.userlist;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListsRefreshCheck extends Lambda<Unit> implements Function0<Unit> {

    public final ListStackItem owner;

    public ListsRefreshCheck(ListStackItem owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        // Closes the screen only when the list is known to be gone (false); null or true leaves it
        // open.
        if (Intrinsics.areEqual((Boolean) owner.loadingFlow.getCurrent(), false))
            owner.stack.requestPop(owner);
        return Unit.INSTANCE;
    }
}
