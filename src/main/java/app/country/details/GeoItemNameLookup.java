/*
 * Resolves a possibly null geo item to its name observable and ignores the work context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemNameLookup extends Lambda<Observable<? extends String>> implements Function2<WorkContext, GeoItem, Observable<? extends String>> {
    public GeoItemNameLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, GeoItem geoItem) {
        // Null-safe read: getName runs only when an item is present.
        Observable<? extends String> name = geoItem != null ? geoItem.getName() : null;
        // No name observable becomes ConstantValueState.NULL_STATE, matching GeoItemNameFallback.
        return name != null ? name : ConstantValueState.NULL_STATE;
    }
}
