/*
 * Resolves a possibly null geo item to its elevation observable, which can feed
 * ElevationTextFormatter.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemElevationLookup extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, GeoItem, Observable<? extends Long>> {
    public GeoItemElevationLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Long> invoke(WorkContext workContext, GeoItem geoItem) {
        // Null-safe read: getElevation runs only for a present item.
        Observable<? extends Long> elevation = geoItem != null ? geoItem.getElevation() : null;
        // If there is no elevation observable, ConstantValueState.NULL_STATE is returned instead
        // of null.
        return elevation != null ? elevation : ConstantValueState.NULL_STATE;
    }
}
