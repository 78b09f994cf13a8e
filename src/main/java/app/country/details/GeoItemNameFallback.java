/*
 * Maps a possibly null geo item to the observable of its name.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemNameFallback extends Lambda<Observable<? extends String>> implements Function2<WorkContext, GeoItem, Observable<? extends String>> {
    public GeoItemNameFallback() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends String> then;
        // Short-circuits: a null item skips getName. A null item or a null name observable returns
        // ConstantValueState.NULL_STATE, the same as GeoItemNameLookup.
        return (geoItem == null || (then = geoItem.getName()) == null) ? ConstantValueState.NULL_STATE : then;
    }
}
