/*
 * From a possibly null pair of temporal values, yields the local-year observable of the first one.
 * It falls back to the shared NULL_STATE constant when the pair is null or the year observable is
 * null. Variants 0 and 1 share this path, and the second element is never read.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TemporalYearSelector extends Lambda<Observable<? extends org.threeten.bp.Year>> implements Function2<WorkContext, Pair<? extends Temporal, ? extends Temporal>, Observable<? extends org.threeten.bp.Year>> {
    // selects which of the merged behaviours runs
    public final int variant;

    public TemporalYearSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Observable<? extends org.threeten.bp.Year> invoke(WorkContext workContext, Pair<? extends Temporal, ? extends Temporal> pair) {
        switch (this.variant) {
            case 0:
            case 1:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                // A null pair is allowed, but a pair whose first element is null throws
                // NullPointerException when toLocalYear is called.
                Observable<? extends org.threeten.bp.Year> localYear = pair != null ? ((Temporal) pair.getFirst()).toLocalYear() : null;
                if (localYear != null) {
                    return localYear;
                }
                ConstantValueState.Companion companion = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            default:
                throw null;
        }
    }
}
