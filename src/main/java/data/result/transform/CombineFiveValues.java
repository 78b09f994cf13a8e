/*
 * Applies five functions to the same input and passes their results, cast to Observable, to
 * FlowKt.zip5 in constructor order.
 */
package data.result.transform;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CombineFiveValues extends Lambda implements Function1 {
    public final Function1 firstFunction;
    public final Function1 secondFunction;
    public final Function1 thirdFunction;
    public final Function1 fourthFunction;
    public final Function1 fifthFunction;

    public CombineFiveValues(Function1 lVar, Function1 lVar2, Function1 lVar3, Function1 lVar4, Function1 lVar5) {
        super(1);
        this.firstFunction = lVar;
        this.secondFunction = lVar2;
        this.thirdFunction = lVar3;
        this.fourthFunction = lVar4;
        this.fifthFunction = lVar5;
    }

    @Override
    public Object invoke(Object self) {
        // The five functions are invoked left to right on each call; a non-Observable result
        // throws ClassCastException before zip5 runs.
        return FlowKt.zip5((Observable) this.firstFunction.invoke(self), (Observable) this.secondFunction.invoke(self), (Observable) this.thirdFunction.invoke(self), (Observable) this.fourthFunction.invoke(self), (Observable) this.fifthFunction.invoke(self));
    }
}
