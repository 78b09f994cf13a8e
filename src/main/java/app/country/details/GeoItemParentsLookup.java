/*
 * Resolves a possibly null geo item to the observable set of its GeoItemParentChild_Aggregation
 * links and ignores the work context.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import com.syvorix.android.femaentities.entities.GeoItemParentChild_Aggregation;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GeoItemParentsLookup extends Lambda<Observable<? extends Set<? extends GeoItemParentChild_Aggregation>>> implements Function2<WorkContext, GeoItem, Observable<? extends Set<? extends GeoItemParentChild_Aggregation>>> {
    /**
     * Arity 2 for the Kotlin Lambda base, matching the two invoke parameters.
     */
    public GeoItemParentsLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Set<? extends GeoItemParentChild_Aggregation>> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends Set<? extends GeoItemParentChild_Aggregation>> parents;
        // Short-circuits: a null item skips getParents. A null item or a null set observable
        // returns ConstantValueState.NULL_STATE, so callers get that constant rather than a null
        // reference. An empty set is passed through unchanged.
        return (geoItem == null || (parents = geoItem.getParents()) == null) ? ConstantValueState.NULL_STATE : parents;
    }
}
