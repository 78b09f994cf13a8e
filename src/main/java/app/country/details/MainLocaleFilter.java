/*
 * Maps one spoken-locale link to its observable main-locale flag.
 */
package app.country.details;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.GeoItemSpokenLocales_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainLocaleFilter extends Lambda<Observable<? extends Boolean>> implements Function1<GeoItemSpokenLocales_Aggregation, Observable<? extends Boolean>> {
    /**
     * Holds no state, so one shared INSTANCE serves every caller.
     */
    public static final MainLocaleFilter INSTANCE = new MainLocaleFilter();

    public MainLocaleFilter() {
        super(1);
    }

    @Override
    public final Observable<? extends Boolean> invoke(GeoItemSpokenLocales_Aggregation geoItemSpokenLocales_Aggregation) {
        // The argument must be non-null. The flag comes back as the entity's own observable rather
        // than a settled Boolean, so callers must observe it to read the answer.
        return geoItemSpokenLocales_Aggregation.isMainLocale();
    }
}
