package app.movie.watch;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Attribute;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

/**
 * Turns a runtime TimeInterval into its interval value for JustWatchedCreator.
 */
public final class TimeIntervalExtractor extends Lambda<Attribute<? extends BigDecimal>> implements Function2<WorkContext, TimeInterval, Attribute<? extends BigDecimal>> {
    public TimeIntervalExtractor() {
        super(2);
    }

    @Override
    public Attribute<? extends BigDecimal> invoke(WorkContext then, TimeInterval ti) {
        Intrinsics.checkNotNullParameter(then, "$this$then");
        // A null interval yields NULL_STATE, never a null attribute, so callers can always chain
        // on the result.
        Attribute value = ti != null ? ti.getInterval() : null;
        if (value == null) {
            value = ConstantValueState.NULL_STATE;
        }
        return value;
    }
}
