/*
 * Turns a (label, action) pair into a Long key by widening the pair's hashCode, so pairs with
 * equal label and action objects share the same key.
 */
package app.external;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemHashKeyMapper extends Lambda<Long> implements Function1<Pair<? extends Integer, ? extends Function0<? extends Unit>>, Long> {
    public static final ItemHashKeyMapper INSTANCE = new ItemHashKeyMapper();

    public ItemHashKeyMapper() {
        super(1);
    }

    @Override
    public Long invoke(Pair<? extends Integer, ? extends Function0<? extends Unit>> it) {
        return (long) it.hashCode();
    }
}
