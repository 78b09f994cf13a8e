/*
 * Function object that returns a movie's production companies as an observable set. combineFields
 * uses it for slot 16, and the result type matches the EmptySet fallback used in the view.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;

import java.util.Set;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieProductionCompaniesGetter extends Lambda<Observable<? extends Set<? extends ProductionCompanies_Aggregation>>>
        implements Function2<WorkContext, Movie, Observable<? extends Set<? extends ProductionCompanies_Aggregation>>> {
    public static final MovieProductionCompaniesGetter instance = new MovieProductionCompaniesGetter();

    @Override
    public Observable<? extends Set<? extends ProductionCompanies_Aggregation>> invoke(WorkContext workContext, Movie movie) {
        // The movie is dereferenced directly, so a null movie throws.
        return movie.getProductionCompanies();
    }

    public MovieProductionCompaniesGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
