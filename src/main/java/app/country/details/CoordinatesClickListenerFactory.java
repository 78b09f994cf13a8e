/*
 * Turns an observed coordinate pair into a click listener that opens those coordinates on a map,
 * or into no listener when the pair is incomplete.
 */
package app.country.details;

import android.view.View;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CoordinatesClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, Pair<? extends Double, ? extends Double>, View.OnClickListener> {
    /**
     * Supplies the Android context that GeoUriClickListener uses to start the map activity.
     */
    public final GeoItemDetails.CoordinatesHost host;

    public CoordinatesClickListenerFactory(GeoItemDetails.CoordinatesHost coordinatesHost) {
        super(2);
        this.host = coordinatesHost;
    }

    @Override
    public View.OnClickListener invoke(WorkContext workContext, Pair<? extends Double, ? extends Double> pair) {
        Double longitude = pair.getFirst();
        Double latitude = pair.getSecond();
        // If either element is null, no listener is returned, so GeoUriClickListener is only built
        // here from two non-null values.
        if (longitude == null || latitude == null) {
            return null;
        }
        // The pair holds the longitude first (GeoItemCoordinatesLookup); the listener takes the latitude first.
        return new GeoUriClickListener(this, latitude, longitude);
    }
}
