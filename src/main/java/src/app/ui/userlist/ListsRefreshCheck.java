package app.ui.userlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListsRefreshCheck extends Lambda<Unit> implements Function0<Unit> {

    public final StackScreenOwner owner;

    public ListsRefreshCheck(StackScreenOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        // Closes the screen only when activeState is exactly false; null or true leaves it open.
        if (Intrinsics.areEqual((Boolean) owner.this$0.activeState.getCurrent(), false))
            owner.this$0.stack.close(owner.this$0);
        return Unit.INSTANCE;
    }
}
