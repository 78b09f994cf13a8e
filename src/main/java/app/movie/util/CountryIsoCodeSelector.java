/*
 * Maps a possibly null country to the observable of its ISO 3166-1 alpha-2 code. It falls back to
 * ConstantValueState.NULL_STATE when the country or its code observable is null, so callers get
 * NULL_STATE rather than null in those cases. Only the work context must be non-null.
 */
package app.movie.util;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryIsoCodeSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Country, Observable<? extends String>> {

    public CountryIsoCodeSelector() {
        super(2);
    }

    public final Observable<? extends String> invoke(WorkContext workContext, Country country) {
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        if (country != null) {
            Observable<? extends String> iso3166_1Alpha2 = country.getIso3166_1Alpha2();
            if (iso3166_1Alpha2 != null) {
                return iso3166_1Alpha2;
            }
        }
        return ConstantValueState.NULL_STATE;
    }
}
