/*
 * Singleton that maps a non-null release info to the observable of its country. Its result type
 * matches the country argument of CountryIsoCodeSelector, so the two can be chained to reach a
 * country code.
 */
package app.movie.util;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.ReleaseInfo;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseCountrySelector extends Lambda<Observable<? extends Country>> implements Function1<ReleaseInfo, Observable<? extends Country>> {

    public static final ReleaseCountrySelector INSTANCE = new ReleaseCountrySelector();

    public ReleaseCountrySelector() {
        super(1);
    }

    public final Observable<? extends Country> invoke(ReleaseInfo releaseInfo) {
        Intrinsics.checkNotNullParameter(releaseInfo, "it");
        return releaseInfo.getCountry();
    }
}
