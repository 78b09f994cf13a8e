/*
 * Maps a work context and a Country to the country's ISO 3166-1 alpha-3 code as an observable
 * string. The work context is only null-checked and is not otherwise used. The function keeps no
 * state, so the single shared INSTANCE can serve every caller.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryCodeSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Country, Observable<? extends String>> {
    public static final CountryCodeSelector INSTANCE = new CountryCodeSelector();

    public CountryCodeSelector() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends String> invoke(WorkContext work, Country country) {
        Intrinsics.checkNotNullParameter(work, "$receiver");
        Intrinsics.checkNotNullParameter(country, "it");
        return country.getIso3166_1Alpha3();
    }
}
