package app.actions.performable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the hash code of an action as its item id.
 */
public final class IdProvider extends Lambda<Long> implements Function1<PerformableAction, Long> {
    public static final IdProvider INSTANCE;

    @Override
    public Long invoke(PerformableAction action) {
        // The int hash is widened, so ids stay within int range and equal hashes collide.
        return (long) action.hashCode();
    }

    public IdProvider() {
        super(1);
    }

    static {
        INSTANCE = new IdProvider();
    }
}
