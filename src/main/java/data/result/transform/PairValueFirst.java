/*
 * Pairs the constant fixed at construction with each input, placing the constant first: constant c
 * and input x give Pair(c, x).
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairValueFirst<T> extends Lambda implements Function2 {
    public final T constant;

    public PairValueFirst(T t) {
        super(2);
        this.constant = t;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkParameterIsNotNull((WorkContext) obj, "$receiver");
        return new Pair(this.constant, obj2);
    }
}
