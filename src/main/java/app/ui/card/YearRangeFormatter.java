/*
 * Turns a pair of Temporal values into an observable year label. When both ends are equal, it uses
 * the first end's toLocalYearString. Otherwise, it combines both toLocalYear observables with
 * PairLabelFormatter through combineAttributesDefault. A null range, or a null result from either
 * path, falls back to ConstantValueState.NULL_STATE.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.ui.explore.PairLabelFormatter;

import data.result.transform.FlowKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YearRangeFormatter extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, Pair<? extends Temporal, ? extends Temporal>, Observable<? extends String>> {

    public YearRangeFormatter() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext receiver, Pair<? extends Temporal, ? extends Temporal> range) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
        Observable result;
        if (range != null) {
            Intrinsics.checkNotNullParameter(range, "$this$formatYearRange");
            // The test uses Intrinsics.areEqual, which relies on the Temporal values' equals
            // method rather than on their years. Two unequal dates in the same year therefore
            // still take the combine path.
            if (Intrinsics.areEqual(range.getFirst(), range.getSecond())) {
                result = range.getFirst().toLocalYearString();
            } else {
                result = FlowKt.combineAttributesDefault(
                        new Observable[]{range.getFirst().toLocalYear(), range.getSecond().toLocalYear()},
                        new PairLabelFormatter());
            }

            if (result != null) {
                return result;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.companion4;
        result = ConstantValueState.NULL_STATE;
        return result;
    }
}
