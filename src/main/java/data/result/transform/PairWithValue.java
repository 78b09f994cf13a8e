/*
 * Pairs each input with the constant fixed at construction, placing the input first: input x and
 * constant c give Pair(x, c).
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairWithValue<T> extends Lambda implements Function2 {
    public final T constant;

    public PairWithValue(T t) {
        super(2);
        this.constant = t;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkParameterIsNotNull((WorkContext) obj, "$receiver");
        return new Pair(obj2, this.constant);
    }
}
