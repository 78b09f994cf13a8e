/*
 * Builds the coordinate pair observable that CoordinatesPresenceCheck, CoordinatesTextFormatter
 * and CoordinatesClickListenerFactory each read. When nothing is available it substitutes a pair
 * of two nulls.
 */
package app.country.details;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import com.syvorix.android.femaentities.entities.GeoItem;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Combines the item's longitude and latitude into one observable pair, longitude first, as the
 * coordinates' text and map link read it.
 */
public final class GeoItemCoordinatesLookup extends Lambda<Observable<? extends Pair<? extends Double, ? extends Double>>> implements Function2<WorkContext, GeoItem, Observable<? extends Pair<? extends Double, ? extends Double>>> {
    /**
     * Holds no state, so one shared INSTANCE suffices.
     */
    public static final GeoItemCoordinatesLookup INSTANCE = new GeoItemCoordinatesLookup();

    public GeoItemCoordinatesLookup() {
        super(2);
    }

    @Override
    public Observable<? extends Pair<? extends Double, ? extends Double>> invoke(WorkContext workContext, GeoItem geoItem) {
        Observable<? extends Pair<? extends Double, ? extends Double>> zip;
        // A null item, or a null result from zip, yields a constant (null, null) pair through
        // FlowKt.attributeOfValue rather than NULL_STATE. Downstream readers still get a Pair,
        // which they need because they call getFirst on the pair itself, and the presence check
        // then gives false.
        return (geoItem == null || (zip = geoItem.getLongitude().zip(geoItem.getLatitude())) == null) ? FlowKt.attributeOfValue(new Pair<Double, Double>(null, null)) : zip;
    }
}
