/*
 * Turns an observed double into text that follows the user's preferred unit system, formatted by
 * AreaFormatter.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.units.format.UnitPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LatitudeTextFormatter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Double, Observable<? extends String>> {
    public LatitudeTextFormatter() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Double value) {
        // A null value gives NULL_STATE. Otherwise favoriteUnitGroup is mapped through an
        // AreaFormatter holding the value and wrapped by FlowKt.async, the same shape as
        // ElevationTextFormatter.
        return value == null ? ConstantValueState.NULL_STATE : FlowKt.async(UnitPreferences.favoriteUnitGroup.map(new AreaFormatter(value.doubleValue())));
    }
}
