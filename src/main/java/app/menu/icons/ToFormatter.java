/*
 * A mapping function for observable transforms that wraps a Temporal in a TemporalFormatterImpl. A
 * null temporal fails the parameter check with an exception.
 */
package app.menu.icons;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToFormatter extends Lambda<TemporalFormatter> implements Function2<WorkContext, Temporal, TemporalFormatter> {
    public static final ToFormatter INSTANCE = new ToFormatter();

    @Override
    public TemporalFormatter invoke(WorkContext workContext, Temporal it) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A new formatter is created on each call.
        return new TemporalFormatterImpl(it);
    }

    public ToFormatter() {
        super(2);
    }
}
