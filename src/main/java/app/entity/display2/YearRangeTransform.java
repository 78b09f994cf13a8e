/*
 * Maps one Temporal into a pair holding it twice, for use as a date range.
 */
package app.entity.display2;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Turns a single year into a range that starts and ends with it. */
public final class YearRangeTransform extends Lambda<Pair<? extends Temporal,? extends Temporal>> implements Function2<WorkContext, Temporal, Pair<? extends Temporal,? extends Temporal>> {
    public static final YearRangeTransform INSTANCE = new YearRangeTransform();

    @Override
    public final Pair<Temporal, Temporal> invoke(WorkContext context, Temporal v) {
        // A null year yields null rather than a pair of nulls; a year value y yields (y, y).
        return v == null ? null : new Pair<>(v, v);
    }

    public YearRangeTransform() {
        // Arity two matches invoke's context and value parameters.
        super(2);
    }
}
