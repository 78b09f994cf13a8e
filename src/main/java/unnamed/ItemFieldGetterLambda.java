/*
 * Reads the selective Boolean field of a Filter2, as a one-argument function shared through FIRST
 * and SECOND. Both ids return the same field.
 */
package unnamed;

import app.filter.ui.Filter2;
import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ItemFieldGetterLambda extends Lambda<Field2<? extends Boolean>> implements Function1<Filter2<?>, Field2<? extends Boolean>> {
    public static final ItemFieldGetterLambda FIRST = new ItemFieldGetterLambda(0);
    public static final ItemFieldGetterLambda SECOND = new ItemFieldGetterLambda(1);
    public final int variant;

    public ItemFieldGetterLambda(int id) {
        super(1);
        this.variant = id;
    }

    @Override
    public final Field2<? extends Boolean> invoke(Filter2<?> it) {
        int i = this.variant;
        if (i == 0) {
            // Rejects a null filter before the field is read.
            Intrinsics.checkNotNullParameter(it, "it");
            return it.selective;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.selective;
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }
}
