/*
 * Two string mappers: EMPTY_IF_NULL turns null into the empty string and leaves other values
 * alone, while IDENTITY returns its argument unchanged but throws on null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullSafeString extends Lambda<String> implements Function1<String, String> {
    public static final NullSafeString EMPTY_IF_NULL = new NullSafeString(0);
    public static final NullSafeString IDENTITY = new NullSafeString(1);
    public final int index;

    public NullSafeString(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final String invoke(String value) {
        switch (index) {
            case 0:
                // Example: null gives "" and "abc" gives "abc".
                return value == null ? "" : value;
            case 1:
                Intrinsics.checkParameterIsNotNull(value, "it");
                return value;
            default:
                // Other indexes throw NullPointerException.
                throw null;
        }
    }
}
