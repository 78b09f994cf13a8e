/*
 * Stateless singleton function that returns a Filter2's getStateFlow result, the same mapping as
 * FilterStateGetter; a null filter throws from the non-null check before getStateFlow is called.
 */
package app.filter.ui;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateGetter extends Lambda<Field2<? extends app.filter.Filter2>> implements Function1<Filter2<?>, Field2<? extends app.filter.Filter2>> {
    public static final StateGetter INSTANCE;

    static {
        INSTANCE = new StateGetter();
    }

    public StateGetter() {
        super(1);
    }

    @Override
    public final Field2<? extends app.filter.Filter2> invoke(final Filter2<?> filter2) {
        Intrinsics.checkNotNullParameter(filter2, "it");
        return filter2.getStateFlow();
    }
}
