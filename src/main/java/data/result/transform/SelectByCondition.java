/*
 * Chooses between two Observables fixed at construction by a Boolean input: true returns
 * trueValue, false returns falseValue.
 */
package data.result.transform;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectByCondition extends Lambda implements Function2 {
    public final Observable trueValue;
    public final Observable falseValue;

    public SelectByCondition(Observable observable, Observable observable2) {
        super(2);
        this.trueValue = observable;
        this.falseValue = observable2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkParameterIsNotNull((WorkContext) obj, "$receiver");
        // Only a reference is returned; neither Observable is invoked here, and a null input
        // throws NullPointerException on unboxing.
        return ((Boolean) obj2).booleanValue() ? this.trueValue : this.falseValue;
    }
}
