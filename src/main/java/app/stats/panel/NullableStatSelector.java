/*
 * Picks between the captured Stat and null from a boolean input: true yields enabledValue and
 * false yields null, while the WorkContext receiver is only null-checked.
 */
package app.stats.panel;

import stats.Stat;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullableStatSelector extends Lambda<Stat> implements Function2<WorkContext, Boolean, Stat> {
    public final Stat enabledValue;

    public NullableStatSelector(Stat stat) {
        super(2);
        this.enabledValue = stat;
    }

    @Override // kotlin.jvm.functions.Function2
    public Stat invoke(WorkContext workContext, Boolean bool) {
        // Unboxing runs before any check, so a null Boolean throws NullPointerException here.
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        if (booleanValue) {
            return this.enabledValue;
        }
        return null;
    }
}
