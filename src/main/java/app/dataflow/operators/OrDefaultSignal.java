/*
 * Maps an input to a field through the selector and falls back to ConstantState.NULL_STATE, so a
 * null field is never returned.
 */
package app.dataflow.operators;

import app.dataflow.Field2;
import app.dataflow.field.ConstantState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrDefaultSignal extends Lambda<Object> implements Function1<Object,Object> {

    public final Function1<Object, Field2<Object>> selector;

    @Override
    public Field2<Object> invoke(Object obj) {
        // A null input skips the selector entirely; a non-null input whose selector returns null
        // also ends at NULL_STATE.
        if (obj != null) {
            Field2<Object> applyOnce = (Field2)this.selector.invoke(obj);
            if (applyOnce != null) {
                return applyOnce;
            }
        }

        return ConstantState.NULL_STATE;
    }

    public OrDefaultSignal(Function1<Object, Field2<Object>> selector) {
        super(1);
        this.selector = selector;
    }
}
