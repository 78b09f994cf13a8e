/*
 * Wraps the Function1 held in data and negates its result: variant 0 negates a Duration and
 * variant 1 negates a Long.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * data is a Function1 whose result each variant transforms.
 */
public final class NegatedLongSelector extends Lambda implements Function1 {
    public final Object data;
    // selects which of the merged behaviours runs
    public final int variant;

    public NegatedLongSelector(int variant, Object data) {
        super(1);
        this.variant = variant;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                org.threeten.bp.Duration value = (org.threeten.bp.Duration) ((Function1) this.data).invoke(obj);
                // A null Duration passes through as null instead of being negated.
                if (value != null) {
                    return value.negated();
                }
                return null;
            case 1:
                // Example: 42 becomes -42. Long.MIN_VALUE negates to itself through overflow, and
                // a null result throws NullPointerException on unboxing.
                return Long.valueOf(-((Number) ((Function1) this.data).invoke(obj)).longValue());
            default:
                throw null;
        }
    }
}
