/*
 * Applies three functions to one input, casts each result to Observable and combines them through
 * FlowKt.zip3 in constructor order.
 */
package data.result.transform;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CombineThreeFunctions extends Lambda implements Function1 {
    public final Function1 firstFunction;
    public final Function1 secondFunction;
    public final Function1 thirdFunction;

    public CombineThreeFunctions(Function1 lVar, Function1 lVar2, Function1 lVar3) {
        super(1);
        this.firstFunction = lVar;
        this.secondFunction = lVar2;
        this.thirdFunction = lVar3;
    }

    @Override
    public Object invoke(Object self) {
        // Invoked first to third on each call; a non-Observable result throws ClassCastException.
        return FlowKt.zip3((Observable) this.firstFunction.invoke(self), (Observable) this.secondFunction.invoke(self), (Observable) this.thirdFunction.invoke(self));
    }
}
