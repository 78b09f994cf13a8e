/*
 * Picks the ISO 3166-1 alpha-3 code observable of a country, as a two-argument function that takes
 * a work context and a country that may be null.
 */
package app.movie.util;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Country;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryIso3Selector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Country, Observable<? extends String>> {
    @Override
    public Observable<? extends String> invoke(WorkContext workContext, Country country) {
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        if (country != null) {
            Observable<? extends String> iso3 = country.getIso3166_1Alpha3();
            if (iso3 != null) {
                return iso3;
            }
        }
        // Reached when the country is null or has no alpha-3 observable, so callers get NULL_STATE
        // rather than a null reference.
        return ConstantValueState.NULL_STATE;
    }

    public CountryIso3Selector() {
        super(2);
    }
}
