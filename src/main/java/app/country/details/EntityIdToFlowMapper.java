/*
 * Turns an optional entity id into an observable population text. A null id gives
 * ConstantValueState.NULL_STATE; any other id maps the favorite unit group through a
 * PopulationTextFormatter bound to that id.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.units.format.UnitPreferences;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EntityIdToFlowMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Long, Observable<? extends String>> {

    public EntityIdToFlowMapper() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext receiver, Long entityId) {
        if (entityId == null)
            return ConstantValueState.NULL_STATE;
        else {
            // A new formatter is created for each call so that it carries this id into the
            // mapping. FlowKt.async then wraps the mapped observable.
            PopulationTextFormatter formatter = new PopulationTextFormatter(entityId);
            return FlowKt.async(
                    UnitPreferences.favoriteUnitGroup.map(formatter)
            );
        }
    }
}
