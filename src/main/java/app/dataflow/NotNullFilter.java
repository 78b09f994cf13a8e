/*
 * Shared stateless predicate returning TRUE for any non-null argument and FALSE for null;
 * FieldOpsKt.filterNotNull maps fields through it.
 */
package app.dataflow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotNullFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final NotNullFilter instance = new NotNullFilter();

    public NotNullFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object it) {
        return Boolean.valueOf(it != null);
    }
}
