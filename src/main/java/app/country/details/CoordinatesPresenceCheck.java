/*
 * Reports whether an observed coordinate pair has both values.
 */
package app.country.details;

import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CoordinatesPresenceCheck extends Lambda<Boolean> implements Function2<WorkContext, Pair<? extends Double, ? extends Double>, Boolean> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final CoordinatesPresenceCheck INSTANCE = new CoordinatesPresenceCheck();

    public CoordinatesPresenceCheck() {
        super(2);
    }

    @Override
    public Boolean invoke(WorkContext workContext, Pair<? extends Double, ? extends Double> pair) {
        // Returns true only when both elements are non-null, so the (null, null) pair that
        // GeoItemCoordinatesLookup emits for a missing item gives false. The pair itself must not
        // be null.
        return Boolean.valueOf(pair.getFirst() != null && pair.getSecond() != null);
    }
}
