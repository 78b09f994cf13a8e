/*
 * Returns one of two values fixed at construction according to a boolean, ifTrue for true and
 * ifFalse for false; a null argument throws on unboxing.
 */
package app.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectByFlag extends Lambda<Object> implements Function1<Boolean, Object> {

    public final Object ifTrue;
    public final Object ifFalse;

    @Override
    public Object invoke(Boolean it) {
        return it ? this.ifTrue : this.ifFalse;
    }

    public SelectByFlag(Object ifTrue, Object ifFalse) {
        super(1);
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }
}
