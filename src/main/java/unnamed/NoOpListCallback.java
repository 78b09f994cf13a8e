/*
 * Two-argument callback that only checks that both arguments are non-null Lists and then returns
 * Unit; both shared instances do the same thing.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpListCallback extends Lambda implements Function2 {
    public static final NoOpListCallback NO_OP = new NoOpListCallback(0);
    public static final NoOpListCallback NO_OP_ALT = new NoOpListCallback(1);
    // selects which of the merged behaviours runs
    public final int variant;

    public NoOpListCallback(int i) {
        super(2);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
            case 1:
                // A non-List argument throws ClassCastException here, and a null one fails the
                // checks below, so even this callback enforces its argument types.
                List list = (List) obj;
                List list2 = (List) obj2;
                Intrinsics.checkParameterIsNotNull(list, "<anonymous parameter 0>");
                Intrinsics.checkParameterIsNotNull(list2, "<anonymous parameter 1>");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
