/*
 * Maps a possibly null geo item to the observable set of its spoken-locale links. Each link is of
 * the type MainLocaleFilter accepts.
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

public final class GeoItemSpokenLocalesFallback extends Lambda<Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>>> implements Function2<WorkContext, GeoItem, Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>>> {
    /**
     * Arity 2 for the Kotlin Lambda base, one per invoke parameter.
     */
    public GeoItemSpokenLocalesFallback() {
        super(2);
    }

    @Override
    public final Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends Set<? extends GeoItemSpokenLocales_Aggregation>> then;
        // Short-circuits: a null item skips getSpokenLocales. A null item or a null set observable
        // returns ConstantValueState.NULL_STATE, the same as GeoItemSpokenLocalesLookup. An empty
        // set passes through as is.
        return (geoItem == null || (then = geoItem.getSpokenLocales()) == null) ? ConstantValueState.NULL_STATE : then;
    }
}
