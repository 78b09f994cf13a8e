/*
 * Uses a boolean to pick one of two fields fixed at construction: true returns ifTrue and false
 * returns ifFalse, handing back the stored references themselves.
 */
package app.dataflow.operators;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChooseBranch extends Lambda<Field2<Object>> implements Function1<Boolean, Field2<Object>> {

    public final Field2<Object> ifTrue;
    public final Field2<Object> ifFalse;

    @Override
    public Field2<Object> invoke(Boolean it) {
        return it ? this.ifTrue : this.ifFalse;
    }

    public ChooseBranch(Field2<Object> ifTrue, Field2<Object> ifFalse) {
        super(1);
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }
}
