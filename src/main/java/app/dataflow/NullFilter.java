/*
 * Shared stateless predicate returning TRUE only for a null argument; FieldOpsKt.filterNull maps
 * fields through it to a Boolean field.
 */
package app.dataflow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final NullFilter instance = new NullFilter();

    public NullFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object it) {
        return Boolean.valueOf(it == null);
    }
}
