/*
 * Like ToFormatter, but accepts a missing Temporal: a null input gives a null formatter instead of
 * failing, so optional temporal values can be mapped.
 */
package app.menu.icons;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToNullableFormatter extends Lambda<TemporalFormatter> implements Function2<WorkContext, Temporal, TemporalFormatter> {
    public static final ToNullableFormatter INSTANCE = new ToNullableFormatter();

    @Override
    public TemporalFormatter invoke(WorkContext workContext, Temporal it) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        TemporalFormatterImpl formatter;
        // Only the work context is checked for null. For example, a null temporal yields null,
        // while a real Temporal yields a new TemporalFormatterImpl.
        if (it != null) {
            formatter = new TemporalFormatterImpl(it);
        } else {
            formatter = null;
        }

        return formatter;
    }

    public ToNullableFormatter() {
        super(2);
    }
}
