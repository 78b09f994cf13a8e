/*
 * Formats an observed coordinate pair as localized text through the host's context, and gives null
 * when a value is missing.
 */
package app.country.details;

import app.core.StringResources2;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CoordinatesTextFormatter extends Lambda<String> implements Function2<WorkContext, Pair<? extends Double, ? extends Double>, String> {
    /**
     * Its context resolves the latitude/longitude string resource.
     */
    public final GeoItemDetails.CoordinatesHost host;

    public CoordinatesTextFormatter(GeoItemDetails.CoordinatesHost coordinatesHost) {
        super(2);
        this.host = coordinatesHost;
    }

    @Override
    public String invoke(WorkContext workContext, Pair<? extends Double, ? extends Double> pair) {
        // Example: the pair (2.35, 48.85) reads longitude 2.35 and latitude 48.85, and the
        // resource is then formatted with 48.85 followed by 2.35.
        Double longitude = pair.getFirst();
        Double latitude = pair.getSecond();
        // Either element missing gives null text. The pair holds the longitude first
        // (GeoItemCoordinatesLookup); the format receives the latitude first.
        return (longitude == null || latitude == null) ? null : this.host.context.getString(StringResources2.everyfad_common_latitude_longitude, latitude, longitude);
    }
}
