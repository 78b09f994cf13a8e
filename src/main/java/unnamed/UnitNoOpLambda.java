/*
 * Does nothing and returns Unit, as a zero-argument function shared through FIRST and SECOND.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitNoOpLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitNoOpLambda FIRST = new UnitNoOpLambda(0);
    public static final UnitNoOpLambda SECOND = new UnitNoOpLambda(1);
    public final int variant;

    public UnitNoOpLambda(int id) {
        super(0);
        this.variant = id;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            return Unit.INSTANCE;
        } else if (i == 1) {
            return Unit.INSTANCE;
        } else {
            // Only ids 0 and 1 are accepted; any other id throws NullPointerException.
            throw null;
        }
    }
}
