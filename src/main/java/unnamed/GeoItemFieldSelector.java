/*
 * Maps a possibly null GeoItem to one of its Long observables, chosen by variant: 0 is elevation,
 * 1 is the GeoNames id and 2 is population. Every variant falls back to the shared NULL_STATE
 * constant when the item or the chosen field is null, so the caller always gets an Observable
 * rather than null.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeoItemFieldSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, GeoItem, Observable<? extends Long>> {
    // selects which of the merged behaviours runs
    public final int variant;

    public GeoItemFieldSelector(int i) {
        super(2);
        this.variant = i;
    }

    /**
     * Only workContext must be non-null; geoItem may be null. Any variant above 2 reaches the
     * default branch and throws NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Observable<? extends Long> invoke(WorkContext workContext, GeoItem geoItem) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                // A null item skips the getter and goes straight to the fallback; for example, a
                // GeoItem with no elevation yields NULL_STATE, never null.
                Observable<? extends Long> elevation = geoItem != null ? geoItem.getElevation() : null;
                if (elevation != null) {
                    return elevation;
                }
                ConstantValueState.Companion companion = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            case 1:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Observable<? extends Long> geoNamesId = geoItem != null ? geoItem.getGeoNamesId() : null;
                if (geoNamesId != null) {
                    return geoNamesId;
                }
                ConstantValueState.Companion companion2 = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            case 2:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Observable<? extends Long> population = geoItem != null ? geoItem.getPopulation() : null;
                if (population != null) {
                    return population;
                }
                ConstantValueState.Companion companion3 = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            default:
                throw null;
        }
    }
}
