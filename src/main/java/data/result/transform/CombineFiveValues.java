package data.result.transform;

import app.data.async.Observable;
import p3.u.b.l;
import p3.u.c.k;

public final class CombineFiveValues extends k implements l {
    public final l firstFunction;
    public final l secondFunction;
    public final l thirdFunction;
    public final l fourthFunction;
    public final l fifthFunction;

    public CombineFiveValues(l lVar, l lVar2, l lVar3, l lVar4, l lVar5) {
        super(1);
        this.firstFunction = lVar;
        this.secondFunction = lVar2;
        this.thirdFunction = lVar3;
        this.fourthFunction = lVar4;
        this.fifthFunction = lVar5;
    }

    @Override
    public Object invoke(Object self) {
        // This behaves the same as CombineFiveFunctions. All five functions get the same input,
        // and each must return an Observable.
        return FlowKt.combineFive((Observable) this.firstFunction.invoke(self), (Observable) this.secondFunction.invoke(self), (Observable) this.thirdFunction.invoke(self), (Observable) this.fourthFunction.invoke(self), (Observable) this.fifthFunction.invoke(self));
    }
}
