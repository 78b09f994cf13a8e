/*
 * Stateless singleton function that hands back the visible field of the given filter; it
 * duplicates VisibilityFlagGetter, and a null filter throws from the non-null check.
 */
package app.filter.ui;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibilityGetter extends Lambda<Field2<? extends Boolean>> implements Function1<Filter2<?>, Field2<? extends Boolean>> {
    public static final VisibilityGetter INSTANCE;

    static {
        INSTANCE = new VisibilityGetter();
    }

    public VisibilityGetter() {
        super(1);
    }

    @Override
    public final Field2<? extends Boolean> invoke(final Filter2<?> filter2) {
        Intrinsics.checkNotNullParameter(filter2, "it");
        return filter2.visible;
    }
}
