/*
 * Maps a production-country aggregation record to the observable of its country, as a one-argument
 * Kotlin function object with one shared stateless instance.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryAggregationMapper extends Lambda implements Function1 {
    public static final CountryAggregationMapper INSTANCE = new CountryAggregationMapper();

    public CountryAggregationMapper() {
        super(1);
    }

    @Override
    public Observable invoke(Object obj) {
        // A non-aggregation argument makes this cast throw ClassCastException; a null one passes
        // the cast and fails the not-null check below.
        ProductionCountries_Aggregation it = (ProductionCountries_Aggregation) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCountry();
    }
}
