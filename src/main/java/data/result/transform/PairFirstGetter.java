/*
 * Returns the first component of a Pair and ignores the work context; the lambda holds no state,
 * so one shared INSTANCE serves every caller.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairFirstGetter extends Lambda implements Function2 {
    public static final PairFirstGetter INSTANCE = new PairFirstGetter();
    
    public PairFirstGetter() {
        super(2);
    }
    
    @Override
    public Object invoke(Object receiver, Object arg) {
        WorkContext $receiver = (WorkContext) receiver;
        Pair it = (Pair) arg;
        // A null argument passes the casts and fails here instead; a non-Pair argument fails
        // earlier, at the cast.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getFirst();
    }
}
