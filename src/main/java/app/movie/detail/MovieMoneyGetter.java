/*
 * Function object returning a movie's budget or revenue observable, chosen by branch.
 * combineFields chains the result through MoneyStringGetter to get slots 17 and 18.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.MoneyAmount;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieMoneyGetter extends Lambda<Observable<? extends MoneyAmount>> implements Function2<WorkContext, Movie, Observable<? extends MoneyAmount>> {
    public static final MovieMoneyGetter budget;
    public static final MovieMoneyGetter revenue;
    /**
     * 0 selects the budget and 1 the revenue. Other values make invoke throw a
     * NullPointerException.
     */
    public final int branch;

    @Override
    public final Observable<? extends MoneyAmount> invoke(WorkContext workContext, Movie movie) {
        switch (this.branch) {
            case 0:
                // The movie is used without a null check.
                return movie.getBudget();
            case 1:
                return movie.getRevenue();
            default:
                throw null;
        }
    }

    public MovieMoneyGetter(int branch) {
        super(2);
        this.branch = branch;
    }

    static {
        // The budget and revenue singletons fix the branch values that callers depend on.
        budget = new MovieMoneyGetter(0);
        revenue = new MovieMoneyGetter(1);
    }
}
