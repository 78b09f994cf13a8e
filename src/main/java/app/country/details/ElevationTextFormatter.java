/*
 * Turns an observed elevation into text that follows the user's preferred unit system.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.units.format.UnitPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ElevationTextFormatter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Long, Observable<? extends String>> {
    public ElevationTextFormatter() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Long value) {
        // A null elevation gives NULL_STATE. Otherwise each unit system from favoriteUnitGroup is
        // mapped through an ElevationUnitFormatter holding the value, and FlowKt.async wraps the
        // mapped result as the returned observable.
        return value == null ? ConstantValueState.NULL_STATE : FlowKt.async(UnitPreferences.favoriteUnitGroup.map(new ElevationUnitFormatter(value.longValue())));
    }
}
