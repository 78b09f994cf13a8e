/*
 * A step for a work-context chain. A non-null value passes through unchanged. A null value makes
 * it call WorkContextKt.fail on the receiver with no message and no cause. The step keeps no
 * state, so the shared INSTANCE is used everywhere.
 */
package app.ui.explore;

import app.data.async.WorkContext;
import app.data.async.WorkContextKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonNullRequired extends Lambda implements Function2 {
    public static final NonNullRequired INSTANCE = new NonNullRequired();

    public NonNullRequired() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object thenNonNull, Object it) {
        WorkContext $receiver = (WorkContext) thenNonNull;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        if (it != null) {
            return it;
        }
        WorkContextKt.fail($receiver, null, null);
        throw null;
    }
}
