/*
 * Formats a nullable number as observable text, using the user's favorite unit group.
 */
package app.person.attribute;

import app.units.format.UnitPreferences;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullableDoubleLabel extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Double, Observable<? extends String>> {
    public NullableDoubleLabel() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, Double d) {
        Observable constant;
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // A null number short-circuits to the shared NULL_STATE.
        if (d == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            constant = ConstantValueState.NULL_STATE;
        } else {
            double d2 = d.doubleValue();
            // The favorite unit group is mapped rather than read once, so the text follows later
            // changes to it. Each group is formatted by a HeightFormatter that holds the number,
            // and FlowKt.async wraps the mapping.
            return FlowKt.async(UnitPreferences.favoriteUnitGroup.map(new HeightFormatter(d2)));
        }
        return constant;
    }
}
