/*
 * Passes a value through unchanged. PrefDelegate uses it as the write direction of its
 * bidirectional mapping.
 */
package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityMapper extends Lambda<Object> implements Function1<Object, Object> {

    public IdentityMapper() {
        super(1);
    }

    public static final IdentityMapper INSTANCE = new IdentityMapper();

    @Override
    public final Object invoke(Object it) {
        // A null argument is rejected here.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it;
    }

}
