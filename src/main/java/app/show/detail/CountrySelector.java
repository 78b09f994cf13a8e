/*
 * Kotlin function object that maps an origin-country aggregation to the observable of its country.
 * The shared INSTANCE serves wherever a one-argument selector is needed.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.OriginCountries_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountrySelector extends Lambda<Observable<? extends Country>> implements
        Function1<OriginCountries_Aggregation, Observable<? extends Country>> {
    public static final CountrySelector INSTANCE = new CountrySelector();

    public CountrySelector() {
        // Arity one, matching the single aggregation argument of invoke.
        super(1);
    }

    @Override
    public Observable<? extends Country> invoke(OriginCountries_Aggregation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null aggregation fails the check above, so this only runs on a real one.
        return it.getCountry();
    }
}
