/*
 * Gives the observable of a geo item's capital city and accepts a null item.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.City;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemCapitalLookup extends Lambda<Observable<? extends City>> implements Function2<WorkContext, GeoItem, Observable<? extends City>> {
    public GeoItemCapitalLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends City> invoke(WorkContext workContext, GeoItem geoItem) {
        // Null-safe read: getCapital runs only when an item is present.
        Observable<? extends City> capital = geoItem != null ? geoItem.getCapital() : null;
        // No capital observable becomes ConstantValueState.NULL_STATE, the same outcome as
        // GeoItemCapitalFallback.
        return capital != null ? capital : ConstantValueState.NULL_STATE;
    }
}
