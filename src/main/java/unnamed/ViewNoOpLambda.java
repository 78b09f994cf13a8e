/*
 * Takes a View, rejects null and otherwise does nothing, returning Unit. It is shared through
 * FIRST and SECOND.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewNoOpLambda extends Lambda implements Function1 {
    public static final ViewNoOpLambda FIRST = new ViewNoOpLambda(0);
    public static final ViewNoOpLambda SECOND = new ViewNoOpLambda(1);
    public final int variant;

    public ViewNoOpLambda(int id) {
        super(1);
        this.variant = id;
    }

    @Override
    public final Unit invoke(Object receiver) {
        int i = this.variant;
        if (i == 0) {
            // The receiver is cast to View before the check, so an argument that is not a View
            // throws ClassCastException first.
            Intrinsics.checkParameterIsNotNull((View) receiver, "$receiver");
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkParameterIsNotNull((View) receiver, "$receiver");
            return Unit.INSTANCE;
        } else {
            // Ids other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
