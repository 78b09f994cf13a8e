/*
 * Turns a two-argument fold step into a one-argument function that carries its own running result,
 * as FieldOpsKt.scanWithFlag uses it.
 */
package app.dataflow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Feeds the previous result and each new value to the transform, remembering the result
public final class AccumulatingTransform extends Lambda<Object> implements Function1<Object, Object> {
    public final Function2 transform;
    public final Ref.ObjectRef state;

    public AccumulatingTransform(Function2 transform, Ref.ObjectRef state) {
        super(1);
        this.transform = transform;
        this.state = state;
    }

    @Override
    public final Object invoke(Object newValue) {
        Function2 function2 = this.transform;
        Ref.ObjectRef objectRef = this.state;
        // The previous result comes from the shared ref, which is null on the first call. For
        // example, a summing step that treats null as 0 returns 2, then 5, for inputs 2 and 3.
        Object invoke = function2.invoke(objectRef.element, newValue);
        objectRef.element = invoke;
        return invoke;
    }
}
