/*
 * Resolves a possibly null geo item to the observable set of its GeoItemSpokenLocales_Aggregation
 * links and ignores the work context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import com.syvorix.android.femaentities.entities.GeoItemSpokenLocales_Aggregation;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemSpokenLocalesLookup extends Lambda<Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>>> implements Function2<WorkContext, GeoItem, Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>>> {
    /**
     * Arity 2 for the Kotlin Lambda base, matching invoke's two parameters.
     */
    public GeoItemSpokenLocalesLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>> spokenLocales;
        // Short-circuits: a null item skips getSpokenLocales. A null item or a null set observable
        // yields ConstantValueState.NULL_STATE, matching GeoItemSpokenLocalesFallback. An empty
        // set is returned unchanged.
        return (geoItem == null || (spokenLocales = geoItem.getSpokenLocales()) == null) ? ConstantValueState.NULL_STATE : spokenLocales;
    }
}
