/*
 * Transform that tests its input against a value fixed at construction.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EqualsValue extends Lambda implements Function2 {
    @Override
    public Object invoke(Object $receiver, Object it) {
        Intrinsics.checkNotNullParameter((WorkContext) $receiver, "$receiver");
        // The comparison is null-safe, so a null input matches only a null expected value.
        // Otherwise the input's equals decides.
        return Intrinsics.areEqual(it, expected);
    }
    public final Object expected;
    public EqualsValue(Object expected) {
        super(2);
        this.expected = expected;
    }
}
