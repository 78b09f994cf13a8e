/*
 * Function object that returns a movie's production countries as an observable set. combineFields
 * uses it for slot 15, alongside the companies getter.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;

import java.util.Set;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieProductionCountriesGetter extends Lambda<Observable<? extends Set<? extends ProductionCountries_Aggregation>>>
        implements Function2<WorkContext, Movie, Observable<? extends Set<? extends ProductionCountries_Aggregation>>> {
    public static final MovieProductionCountriesGetter instance = new MovieProductionCountriesGetter();

    @Override
    public Observable<? extends Set<? extends ProductionCountries_Aggregation>> invoke(WorkContext workContext, Movie movie) {
        // The movie is dereferenced directly, so a null movie throws.
        return movie.getProductionCountries();
    }

    public MovieProductionCountriesGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
