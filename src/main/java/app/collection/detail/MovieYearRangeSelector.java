/*
 * Turns a movie into an observable of its release year. It goes from the first public release info
 * to its date with ReleaseDateSelector, then from the date to a year with YearSelector, each step
 * using the default flow strategy. At every step a missing value falls back to NULL_STATE, so the
 * result is never null.
 */
package app.collection.detail;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Year;

public final class MovieYearRangeSelector extends Lambda<Observable<? extends Year>> implements Function1<Movie, Observable<? extends Year>> {
    public static final MovieYearRangeSelector INSTANCE = new MovieYearRangeSelector();

    @Override
    public Observable<? extends Year> invoke(Movie movie) {
        Observable releaseInfo = movie.getFirstPublicReleaseInfo();
        LoadState dateStrategy = FlowStrategies.DEFAULT;
        Observable date;
        // If the release info is absent or the flatMap yields null, the later steps work on
        // NULL_STATE instead.
        if (releaseInfo == null || (date = releaseInfo.flatMapWithStrategy(dateStrategy, new ReleaseDateSelector())) == null) {
            date = ConstantValueState.NULL_STATE;
        }
        LoadState yearStrategy = FlowStrategies.DEFAULT;
        Observable year;
        if (date == null || (year = date.flatMapWithStrategy(yearStrategy, new YearSelector())) == null) {
            year = ConstantValueState.NULL_STATE;
        }
        return year;
    }

    public MovieYearRangeSelector() {
        super(1);
    }
}
