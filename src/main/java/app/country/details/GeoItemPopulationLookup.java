/*
 * Resolves a possibly null geo item to its population observable, whose count
 * PopulationTextFormatter can render.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemPopulationLookup extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, GeoItem, Observable<? extends Long>> {
    public GeoItemPopulationLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, GeoItem geoItem) {
        // Null-safe read: getPopulation runs only when an item is present.
        Observable<? extends Long> population = geoItem != null ? geoItem.getPopulation() : null;
        // No population observable becomes ConstantValueState.NULL_STATE rather than null.
        return population != null ? population : ConstantValueState.NULL_STATE;
    }
}
