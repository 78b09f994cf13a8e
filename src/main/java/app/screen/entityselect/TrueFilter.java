/*
 * Turns any value into a Boolean that is true only when the value equals Boolean.TRUE.
 */
package app.screen.entityselect;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrueFilter extends Lambda<Boolean> implements Function2<WorkContext, Object, Boolean> {

    public static final TrueFilter INSTANCE = new TrueFilter();

    public TrueFilter() {
        super(2);
    }

    public final Boolean invoke(WorkContext receiver, Object it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // areEqual accepts null, so a null or non-Boolean value yields false rather than throwing.
        // The work context is only null-checked.
        return Intrinsics.areEqual(it, Boolean.TRUE);
    }
}
