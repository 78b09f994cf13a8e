package data.result.transform;

import app.data.async.Observable;
import p3.u.b.l;
import p3.u.c.k;

public final class CombineThreeFunctions extends k implements l {
    public final l firstFunction;
    public final l secondFunction;
    public final l thirdFunction;

    public CombineThreeFunctions(l lVar, l lVar2, l lVar3) {
        super(1);
        this.firstFunction = lVar;
        this.secondFunction = lVar2;
        this.thirdFunction = lVar3;
    }

    @Override
    public Object invoke(Object self) {
        // All three functions get the same input, applied first to third. A result that is not an
        // Observable makes the cast throw.
        return FlowKt.combineThree((Observable) this.firstFunction.invoke(self), (Observable) this.secondFunction.invoke(self), (Observable) this.thirdFunction.invoke(self));
    }
}
