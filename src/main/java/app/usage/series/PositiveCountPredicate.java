/*
 * Tests whether a count is strictly above zero; CountStat maps its count through it to decide
 * whether the stat is active.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositiveCountPredicate extends Lambda<Boolean> implements Function2<WorkContext, Long, Boolean> {

    public static final PositiveCountPredicate instance = new PositiveCountPredicate ();

    public PositiveCountPredicate() {
        super(2);
    }

    @org.jetbrains.annotations.NotNull
    public Boolean invoke(@NonNull WorkContext receiver, Long it) {
        // Unboxing requires a non-null count; for example, 0 gives false and 5 gives true.
        long value = ((Number) it).longValue();
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return value > 0L;
    }


}
