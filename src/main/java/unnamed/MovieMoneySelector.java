/*
 * Returns a Movie's budget or revenue as an observable MoneyAmount, with one shared instance per
 * field, so callers pairing a WorkContext with a Movie can pass the getter as a function value.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.MoneyAmount;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieMoneySelector extends Lambda<Observable<? extends MoneyAmount>> implements Function2<WorkContext, Movie, Observable<? extends MoneyAmount>> {
    /**
     * Fixed at construction and read on every call to pick the getter.
     */
    public final int variant;
    public static final MovieMoneySelector budgetSelector = new MovieMoneySelector(0);
    public static final MovieMoneySelector revenueSelector = new MovieMoneySelector(1);

    public MovieMoneySelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends MoneyAmount> invoke(WorkContext workContext, Movie movie) {
        int i = this.variant;
        // The WorkContext is only passed to Intrinsics.checkNotNullParameter, and any other variant throws a
        // NullPointerException.
        if (i == 0) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            // The movie must be non-null. Its observable is returned directly, without being read
            // or transformed.
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getBudget();
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(movie, "it");
            return movie.getRevenue();
        } else {
            throw null;
        }
    }
}
